package unnamed;

import android.os.Handler;

class ExitDialogHandler implements EventListener {
    ExitDialogHandler(GameScreen outer) {
        owner = outer;
    }

    /**
     * The dialog has to be built on the UI thread, through the Handler of the activity Game.app
     * (FruitSwordApp, a GameActivity).
     */
    @Override
    public void onEvent(ScreenCallback dialogListener) {
        // The dialog has to be built on the UI thread
        GameActivity host = (GameActivity) Game.app;
        Handler handler = host.getHandler();
        handler.post(
                new ExitDialogRunnable(this, dialogListener)
        );
    }

    final GameScreen owner;
}
