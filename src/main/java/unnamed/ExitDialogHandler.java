package unnamed;

import android.os.Handler;

class ExitDialogHandler implements EventListener {
    ExitDialogHandler(GameScreen outer) {
        owner = outer;
    }

    /**
     * The dialog has to be built on the UI thread. Game.graphics must be a GameActivity, or the
     * cast throws ClassCastException.
     */
    @Override
    public void onEvent(ScreenCallback dialogListener) {
        // The dialog has to be built on the UI thread
        GameActivity host = (GameActivity) Game.graphics;
        Handler handler = host.getHandler();
        handler.post(
                new ExitDialogRunnable(this, dialogListener)
        );
    }

    final GameScreen owner;
}
