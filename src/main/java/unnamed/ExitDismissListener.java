/*
 * Restarts the screen through the runnable's callback each time the exit dialog is dismissed,
 * whichever way it was closed.
 */
package unnamed;

import android.content.DialogInterface;

class ExitDismissListener implements DialogInterface.OnDismissListener {
    ExitDismissListener(ExitDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        runnable.dialogListener.restart();
    }

    final ExitDialogRunnable runnable;
}
