/*
 * Builds and shows the exit confirmation dialog for a GameScreen, on the UI thread where
 * ExitDialogHandler posts it. The dialog is created once and stored in the screen's exitDialog
 * field. Its two buttons and its dismiss listener reach the game through this runnable's
 * dialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.instlight.fruitdiaboslash.R;

class ExitDialogRunnable implements Runnable {
    ExitDialogRunnable(ExitDialogHandler dialogHandler, ScreenCallback callback) {
        listener = dialogHandler;
        dialogListener = callback;
    }

    @Override
    public void run() {
        // Later runs reuse the stored dialog, so its listeners keep the callback of the first
        // runnable that built it.
        if (listener.owner.exitDialog == null) {
            DialogInterface.OnClickListener confirmListener;
            DialogInterface.OnClickListener cancelListener;
            AndroidApplication activity = (AndroidApplication) Game.app;
            String title = Game2.context.getString(
                    R.string.str_exit_title) + " ?";
            cancelListener = new ExitCancelListener(this);
            confirmListener = new ExitConfirmListener(this);
            listener.owner.exitDialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setNegativeButton(
                            Game2.context.getString(R.string.str_negative_btn),
                            cancelListener)
                    .setPositiveButton(
                            Game2.context.getString(R.string.str_positive_btn),
                            confirmListener).create();
            listener.owner.exitDialog
                    .setOnDismissListener(
                            new ExitDismissListener(this));
        }
        // Runs on every post, so an already built dialog is simply shown again.
        listener.owner.exitDialog.show();
    }

    final ExitDialogHandler listener;
    final ScreenCallback dialogListener;
}
