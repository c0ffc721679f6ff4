/*
 * Contract every play mode implements: reset starts a round, update advances it, isFinished
 * reports its end, render and renderHud draw it, and onEvent, onTouchEvent and onKey feed it game
 * and input events.
 */
package unnamed;

public interface GameMode {

    public static final int EVENT_DAWN = 1;
    public static final int EVENT_DUSK = 0;

    public static final int EVENT_SWORD_SHADOW_TURN_OFF = 2;
    public static final int EVENT_GAME_STARTED = 3;

    /**
     * Interface fields are implicitly static final, so this captures the value Game2.spriteBatch
     * has when GameMode is initialized, and later reassignments are not seen.
     */
    static final Batch sceneLayer = Game2.spriteBatch;

    public void reset();
    public boolean isFinished();
    public void onEvent(GameEntity entity);
    public void update(float delta);
    public void render(Batch batch, float delta);
    public void renderHud(float delta);
    public void onTouchEvent(int x, int y, int pointer);
    public void onKey(int key);
}
