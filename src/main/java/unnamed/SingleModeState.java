package unnamed;

import java.util.List;

public class SingleModeState implements GameMode {

    int timeLeftMs = GameConfig.SINGLE_MODE_TIME_LIMIT;
    float startY;
    float modelTimer;
    float currentY;
    float targetY;
    float moveSpeed;
    float idleTime = 0;
    boolean hasTriggered = false;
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
        startY = 0;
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

    private void spawnModel() {
        // May return null; every method here checks activeModel before using it.
        activeModel = modelSource.takeFruitSkipping();
        if (activeModel != null) {
            activeModel.paused = false;
            activeModel.setScreenY(Game.graphics.getHeight());
            currentY = 0;
            targetY = currentY;
            moveSpeed = 0;
            activeModel.setPositionX(currentY);
            activeModel.setScale(1.0f);
            activeModel.setOffScreen(false);
        }
    }

    @Override
    public void onKey(int key) {
        if (activeModel != null) {
            if (key == 0) {
                // Key 0 starts a move only from rest at zero. The target is 0.24 plus 80% of the
                // shape height, reached in 1.5 seconds.
                if (currentY == 0) {
                    currentY = 0;
                    targetY = currentY + 0.24f + activeModel.getShape().getDimensions().y * 0.80f;
                    moveSpeed = (targetY - currentY) / targetModelMoveTime;
                }
            } else if (key == 1) {
                // Key 1 moves back to zero over the same 1.5 seconds.
                targetY = 0;
                moveSpeed = (targetY - currentY) / targetModelMoveTime;

            } else if (key == 2) {
                // Key 2 only resets the idle timer.
                idleTime = 0;
            }
        }
    }

    @Override
    public void update(float delta) {
        modelTimer += delta;
        // Every four seconds a new model is taken from modelSource.
        if (modelTimer >= GameConfig.TIME_TO_CHANGE_MODEL) {
            modelTimer = 0;
            spawnModel();
        }

        idleTime += delta;

        // After ten seconds, each frame has an 8% chance to set hasTriggered. TickTimer starts
        // only if it is not running and idle time also exceeds ten seconds.
        if (startY > 10) {
            if (MathHelper.random() < 0.08f) {
                hasTriggered = true;
                if (!TickTimer.running) {
                    if (idleTime > 10) {
                        TickTimer.start();
                    }
                }
            }
        }

        startY += delta;

        timeLeftMs -= delta * 1000;

        moveActiveModel(delta);
    }

    @Override
    public void render(Batch batch, float delta){
        batch.begin();
        owner.restartLabel.animate(batch, delta);
        batch.end();
    }

    @Override
    public void renderHud(float delta){
        owner.hud.drawTime(timeLeftMs, delta);
    }

    public void moveActiveModel(float delta) {
        if (activeModel != null) {
            currentY += moveSpeed * delta;
            // Clamps in the direction of travel, so currentY never passes targetY.
            if (moveSpeed > 0 && currentY > targetY) {
                currentY = targetY;
            }
            if (moveSpeed < 0 && currentY < targetY) {
                currentY = targetY;
            }
            activeModel.setPositionX(currentY);
            owner.renderEntity(activeModel, delta);
        }
    }

    @Override
    public void onTouchEvent(int x, int y, int pointer) {

        if (activeModel != null) {
            if (activeModel.containsPoint(x, y)) {
                modelSource.setLevel(activeModel.getType());

                List drips = modelSource.splitFruit(activeModel,
                        GameLogic.pointerAngle(pointer));

                if (drips.size() > 0) {
                    owner.queueEffects(drips);
                }

                // Type 3 maps to effect 0; every other type maps to 1.
                int effectType = (activeModel.getType() == 3)
                        ? 0
                        : 1;

                GameLogic.sliceEntity(activeModel, activeModel.getScreenPosition(),
                        GameLogic.pointerAngle(pointer), effectType);

                // Released and cleared, so a later touch cannot hit the same model again.
                modelSource.release(activeModel);
                activeModel = null;
            }
        }
    }
}
