/*
 * Connects the exit dialog to the screen: quit exits through the shared BaseScreen.game, and
 * restart resets the owning GameScreen.
 */
package unnamed;

class GameScreenCallback implements ScreenCallback {
    GameScreenCallback(GameScreen outer) {
        screen = outer;
    }

    @Override
    public void quit() {
        BaseScreen.game.exitGame();
    }

    @Override
    public void restart() {
        screen.reset();
    }

    final GameScreen screen;
}
