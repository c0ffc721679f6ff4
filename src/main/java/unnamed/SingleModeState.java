/*
 * Runs a timed round built around one model at a time taken from Game2.fruitManager. update counts
 * down timeLeftMs, replaces the model every TIME_TO_CHANGE_MODEL seconds, may start TickTimer, and
 * then moves and draws the model. onKey sets a horizontal target that the model eases toward. A
 * touch inside the model splits it, scores it and releases it, leaving no model until the next
 * timed respawn.
 */
package unnamed;

import java.util.List;

public class SingleModeState implements GameMode {

    int timeLeftMs = GameConfig.SINGLE_MODE_TIME_LIMIT;
    float elapsed;
    float modelTimer;
    float currentX;
    float targetX;
    float moveSpeed;
    /**
     * Seconds since the last key 2 or reset. TickTimer can start only after more than 10 s.
     */
    float idleTime = 0;
    boolean hasTriggered = false;
    /**
     * Each move takes 1.5 s, because the speed is the distance divided by this value.
     */
    static final float targetModelMoveTime = 1.5f;
    private GameScreen2 owner;

    public GameEntity activeModel;
    FruitManager modelSource;

    public SingleModeState(GameScreen2 owner){
        this.owner = owner;
        modelSource = Game2.fruitManager;
    }

    @Override
    public void reset(){
        timeLeftMs = GameConfig.SINGLE_MODE_TIME_LIMIT;
        elapsed = 0;
        modelTimer = 0;
        spawnModel();
        hasTriggered = false;
        idleTime = 0;
        owner.hud.initScore();
    }

    @Override
    public boolean isFinished() {
        return timeLeftMs <= 0;
    }

    @Override
    public void onEvent(GameEntity entity){}

    /**
     * If takeFruitSkipping returns null, activeModel stays null, and the input, movement and touch
     * code all skip it.
     */
    private void spawnModel() {
        activeModel = modelSource.takeFruitSkipping();
        if (activeModel != null) {
            activeModel.paused = false;
            // A new model starts at the top screen edge at x 0 with no motion and full scale.
            activeModel.setScreenY(Game.graphics.getHeight());
            currentX = 0;
            targetX = currentX;
            moveSpeed = 0;
            activeModel.setPositionX(currentX);
            activeModel.setScale(1.0f);
            activeModel.setOffScreen(false);
        }
    }

    @Override
    public void onKey(int key) {
        if (activeModel != null) {
            if (key == 0) {
                // Moves out only from rest at 0. The target is 0.24 plus 80% of the shape's y
                // dimension, so a dimension of 1.0 gives targetX 1.04 and a speed of about 0.693
                // per second.
                if (currentX == 0) {
                    currentX = 0;
                    targetX = currentX + 0.24f + activeModel.getShape().getDimensions().y * 0.80f;
                    moveSpeed = (targetX - currentX) / targetModelMoveTime;
                }
            } else if (key == 1) {
                // Returns to 0 from any position, with a negative speed when the model is out.
                targetX = 0;
                moveSpeed = (targetX - currentX) / targetModelMoveTime;

            } else if (key == 2) {
                // Key 2 only restarts the idle count.
                idleTime = 0;
            }
        }
    }

    @Override
    public void update(float delta) {
        modelTimer += delta;
        // Respawns every 4 s whether or not the current model was cut.
        if (modelTimer >= GameConfig.TIME_TO_CHANGE_MODEL) {
            modelTimer = 0;
            spawnModel();
        }

        idleTime += delta;

        // After the first 10 s of the round, each frame has an 8% chance to set hasTriggered.
        // TickTimer starts only if it is not already running and idleTime exceeds 10 s. elapsed is
        // advanced after this check, so the check sees the previous frame's value.
        if (elapsed > 10) {
            if (MathHelper.random() < 0.08f) {
                hasTriggered = true;
                if (!TickTimer.running) {
                    if (idleTime > 10) {
                        TickTimer.start();
                    }
                }
            }
        }

        elapsed += delta;

        // The float result is cast back to int, so a 0.016 s frame removes 16 ms.
        timeLeftMs -= delta * 1000;

        moveActiveModel(delta);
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

    /**
     * Also renders the model each frame through owner.renderEntity, so nothing is drawn while
     * there is no model.
     */
    public void moveActiveModel(float delta) {
        if (activeModel != null) {
            // Starting at 0 with a speed of 0.693 per second and delta 0.016, currentX becomes
            // about 0.0111.
            currentX += moveSpeed * delta;
            // Clamps in the direction of travel, so currentX never passes targetX.
            if (moveSpeed > 0 && currentX > targetX) {
                currentX = targetX;
            }
            if (moveSpeed < 0 && currentX < targetX) {
                currentX = targetX;
            }
            activeModel.setPositionX(currentX);
            owner.renderEntity(activeModel, delta);
        }
    }

    @Override
    public void onTouchEvent(int x, int y, int pointer) {

        if (activeModel != null) {
            if (activeModel.containsPoint(x, y)) {
                // The manager's level is set from the model's type before the split.
                modelSource.setLevel(activeModel.getType());

                // The cut angle comes from the touching pointer, and pieces are queued as effects
                // only when the split produced any.
                List pieces = modelSource.splitFruit(activeModel,
                        GameLogic.pointerAngle(pointer));

                if (pieces.size() > 0) {
                    owner.queueEffects(pieces);
                }

                // Type 3 scores 0; every other type scores 1.
                int points = (activeModel.getType() == FruitManager.ID_BANANA)
                        ? 0
                        : 1;

                // Scoring is applied after the split, using the model's screen position and the
                // same pointer angle.
                GameLogic.sliceEntity(activeModel, activeModel.getScreenPosition(),
                        GameLogic.pointerAngle(pointer), points);

                // The model is handed back to the manager and the reference cleared. Because
                // modelTimer is not reset, the next model can appear anywhere up to 4 s later.
                modelSource.release(activeModel);
                activeModel = null;
            }
        }
    }
}
