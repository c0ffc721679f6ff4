package unnamed;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
    ExitCancelListener(ExitDialogRunnable runnable) {
        r = runnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // restart runs here and again through the dismiss listener once cancel() closes the
        // dialog.
        r.dialogListener.restart();
        dialogInterface.cancel();
    }

    final ExitDialogRunnable r;
}
