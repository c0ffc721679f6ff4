/*
 * Positive-button handler of the exit dialog: asks the runnable's callback to quit the game, then
 * cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    ExitConfirmListener(ExitDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        runnable.dialogListener.quit();
        dialogInterface.cancel();
    }

    final ExitDialogRunnable runnable;
}
