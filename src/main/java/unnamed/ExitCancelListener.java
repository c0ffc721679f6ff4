/*
 * Negative-button handler of the exit dialog: restarts the screen through the runnable's callback,
 * then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    ExitCancelListener(ExitDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        runnable.dialogListener.restart();
        dialogInterface.cancel();
    }

    final ExitDialogRunnable runnable;
}
