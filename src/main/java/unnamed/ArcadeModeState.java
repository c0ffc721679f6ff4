/*
 * Runs a fixed-length timed round. update takes the frame delta off timeLeftMs, isFinished reports
 * the end once it reaches zero, and renderHud shows the remaining time through the owner's hud.
 * reset must run before each new round to restore the time limit and clear the score.
 */
package unnamed;

public class ArcadeModeState implements GameMode {

    int timeLeftMs = GameConfig.ARCADE_MODE_TIME_LIMIT;
    float elapsed;
    private GameScreen2 owner;

    public ArcadeModeState(GameScreen2 owner){
        this.owner = owner;
    }

    @Override
    public void reset(){
        timeLeftMs = GameConfig.ARCADE_MODE_TIME_LIMIT;
        elapsed = 0;
        owner.hud.initScore();
    }

    @Override
    public boolean isFinished() {
        return timeLeftMs <= 0;
    }

    @Override
    public void onEvent(GameEntity entity){}

    @Override
    public void update(float delta) {
        elapsed += delta;

        // delta is in seconds, so a 0.016 s frame removes 16 ms, and the float result is cast back
        // to int by the compound assignment.
        timeLeftMs -= delta * 1000;
    }

    @Override
    public void render(Batch batch, float delta){
        batch.begin();
        owner.timeoutSubtitle.animate(batch, delta);
        batch.end();
    }

    @Override
    public void renderHud(float delta){
        owner.hud.drawTime(timeLeftMs, delta);
    }

    @Override
    public void onTouchEvent(int x, int y, int pointer) {}

    @Override
    public void onKey(int key) {}
}
