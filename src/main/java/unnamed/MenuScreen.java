/*
 * Builds the static menu visuals. There are two ProgressBar back buttons sharing the same square
 * at the right edge, a full-screen background sprite and an overlay sprite. It also takes two
 * entities from Game2.fruitManager, one with ID_DEMON and one with ID_BOMB, and unpauses them.
 * Calling init again rebuilds the buttons and sprites, but the null checks mean each entity is
 * taken only once.
 */
package unnamed;

public class MenuScreen {
    public static float buttonSize = 100.0F;
    public static ProgressBar[] buttons = new ProgressBar[2];
    public static float[] buttonAlphas = new float[2];
    public static Sprite background;
    public static Sprite overlay;
    public static GameEntity backLayer;
    static GameEntity titleLayer;
    static float spacing;

    public static void init() {
        buttons[0] = new ProgressBar(GameAssets.backButtons[0]);
        buttons[0].setBounds(Game.graphics.getWidth() - buttonSize, 0.0F, buttonSize, buttonSize);
        buttons[1] = new ProgressBar(GameAssets.backButtons[1]);
        buttons[1].setBounds(Game.graphics.getWidth() - buttonSize, 0.0F, buttonSize, buttonSize);
        background = new Sprite(GameAssets.freezeEffect);
        SpriteDrawer.setBounds(background, 0.0F, 0.0F, Game2.screenSize.x, Game2.screenSize.y);
        // Reads SpriteDrawer.scale as it stands when init runs, so that scale must already be set.
        spacing = 10.0F * SpriteDrawer.scale;
        overlay = new Sprite(GameAssets.particleSmall);
        overlay.setColor(Mode.OVERLAY);
        if (titleLayer == null) {
            titleLayer = Game2.fruitManager.takeFruit(FruitManager.ID_DEMON);
            titleLayer.setPositionX(0.0F);
            titleLayer.setPositionY(0.0F);
            titleLayer.paused = false;
        }

        if (backLayer == null) {
            backLayer = Game2.fruitManager.takeFruit(FruitManager.ID_BOMB);
            backLayer.paused = false;
        }

    }
}
