/*
 * Shows the finished round through the HUD panel. show stores the mode's name and has the HUD
 * measure itself; each frame, render draws the background and then the panel between the
 * renderer's begin and end.
 */
package unnamed;

/**
 * The end of a round, once GameScreen2 has saved the score: the score on its badge with the
 * mode's name and, a second later, the new-record badge when saveBest found the best beaten
 * (NewRecordPanel.drawNewRecord). A touch goes back to the menu.
 */
class ResultScreen extends BaseScreen {
    String modeName;

    void show(int mode) {
        // mode must index GameScreen.stageModes, and show must come before the first render, which
        // passes modeName on.
        modeName = GameScreen.stageModes[mode].name();
        Game2.hud.computeWidth();
    }

    @Override
    public void render(float delta) {
        renderer.begin();
        Game2.background.draw(renderer);
        Game2.hud.drawNewRecord(GameConfig.hudMargin, Game2.center.y,
                Game2.screenSize.y - game.getHeaderHeight(), delta, modeName);
        renderer.end();
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        GameLogic.returnToMenu();
        // Returning false reports the touch as not consumed.
        return false;
    }
}
