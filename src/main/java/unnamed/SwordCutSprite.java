/*
 * Renders a sword-cut effect entity from its model in one of two modes. Before start, draw renders
 * the model twice at its pitch and roll, the second pass turned 180 degrees about Y. After start
 * it stops moving and fans out up to six copies, 60 degrees apart about Z, revealed one by one
 * over swordCutRotTime while the fan spins by rollSpeed. Each pass uses the GL matrix stack when
 * gl is set and otherwise transformStack with SceneRenderer. draw returns false, and renders
 * nothing, when remainingCuts is not positive, the entity is off screen or advance fails.
 */
package unnamed;

public class SwordCutSprite extends GameEntity {
    /**
     * With six copies, one more appears every 0.1.
     */
    static final float swordCutRotTime = 0.6F;
    static final int maxTimesForCutShowTime = 6;
    static final float maxCutShowTime = 0.90000004F;
    /**
     * A fresh instance starts at 0, so draw renders nothing until reset or start sets it to 6.
     */
    public int remainingCuts = 0;
    public boolean ready;
    public boolean cutStarted;
    boolean visible = true;
    float cutTime = 0.0F;
    Vec2 position2 = new Vec2();
    int shownCuts = 0;
    boolean allCutsShown = false;
    float baseScale;
    float rotation;

    public SwordCutSprite(Model model) {
        super(model);
        this.pitchAngle = 0.0F;
        this.rollAngle = 0.0F;
        this.yawAngle = 0.0F;
        this.baseScale = 100.0F;
        this.visible = true;
    }

    /**
     * Returns the entity to the whole, not-yet-cut mode, with six cuts ready.
     */
    @Override
    public void reset() {
        super.reset();
        this.visible = true;
        this.pitchAngle = 0.0F;
        this.allCutsShown = false;
        this.cutStarted = false;
        this.cutTime = 0.0F;
        this.ready = true;
        this.remainingCuts = maxTimesForCutShowTime;
    }

    /**
     * The copy shares this scene and shape and starts with zero angles. Its remainingCuts stays 0
     * until reset or start runs.
     */
    @Override
    public GameEntity copy() {
        SwordCutSprite copy = new SwordCutSprite(this.scene);
        copy.kind = 8;
        copy.type = FruitManager.ID_SWORD;
        copy.visible = this.visible;
        copy.baseScale = this.baseScale;
        copy.shape = this.shape;
        copy.rollSpeed = this.rollSpeed;
        copy.pitchAngle = 0.0F;
        copy.rollAngle = 0.0F;
        copy.yawAngle = 0.0F;
        return copy;
    }

    /**
     * Only the first call after a reset does anything. It plays the per-type cut sound, or
     * splatSound when that slot is null, and zeroes velocity and acceleration so the fan stays
     * where it was cut.
     */
    public void start() {
        if (!this.cutStarted) {
            if (GameAssets.cutSounds[this.type] != null) {
                MusicController.playEffect(GameAssets.cutSounds[this.type]);
            } else {
                MusicController.playEffect(GameAssets.splatSound);
            }

            this.cutStarted = true;
            this.cutTime = 0.0F;
            this.shownCuts = 0;
            this.acceleration.setAll(0.0F);
            this.velocity.setAll(0.0F);
            this.remainingCuts = maxTimesForCutShowTime;
        }
    }

    /**
     * Velocity is updated before position, and x moves without acceleration. Movement stops once
     * checkOffScreen reports true.
     */
    @Override
    protected boolean advance(float delta) {
        if (!this.checkOffScreen()) {
            this.velocity.y += this.acceleration.y * delta;
            this.position.y += this.velocity.y * delta;
            this.position.x += this.velocity.x * delta;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean draw(float delta, float moveDelta) {
        boolean result;
        int cutCount;
        float angleOffset;
        // Short-circuiting means advance runs only when cuts remain and the entity is on screen.
        if (this.remainingCuts > 0 && !this.offScreen && this.advance(moveDelta)) {
            if (this.cutStarted) {
                cutCount = this.remainingCuts;
                if (!this.allCutsShown) {
                    this.cutTime += delta;
                    // cuts appear one after another over swordCutRotTime
                    int shown = (int)(maxTimesForCutShowTime * this.cutTime / swordCutRotTime);
                    if (shown >= maxTimesForCutShowTime) {
                        shown = this.remainingCuts;
                        this.allCutsShown = true;
                    }

                    // The sound plays at most once per frame, even if several copies appear in
                    // that frame.
                    if (shown > this.shownCuts) {
                        MusicController.playEffect(GameAssets.cutSounds[5]);
                    }

                    this.shownCuts = shown;
                    cutCount = shown;
                }

                this.rotation += this.rollSpeed * delta;
                angleOffset = 0.0F;
                if (gl != null) {
                    // Each copy is pushed and popped so its rotation doesn't carry over to the
                    // next.
                    for(int index = 0; index < cutCount; ++index) {
                        gl.glPushMatrix();
                        gl.glTranslatef(this.position.x, this.position.y, 0.0F);
                        gl.glRotatef(-angleOffset - this.rotation, 0.0F, 0.0F, 1.0F);
                        this.scene.render();
                        gl.glPopMatrix();
                        // Six copies at 60-degree steps complete a full circle.
                        angleOffset += 60.0F;
                    }
                } else {
                    for(int index = 0; index < cutCount; ++index) {
                        transformStack.reset();
                        transformStack.translate(this.position.x, this.position.y, 0.0F);
                        transformStack.rotate(Vec3.Z, -angleOffset - this.rotation);
                        SceneRenderer.instance.render(this.scene);
                        angleOffset += 60.0F;
                    }
                }
            } else if (gl != null) {
                // The second pass repeats the position and pitch but replaces the roll with a
                // 180-degree turn about Y.
                gl.glPushMatrix();
                gl.glTranslatef(this.position.x, this.position.y, 0.0F);
                gl.glRotatef(this.pitchAngle, 1.0F, 0.0F, 0.0F);
                gl.glRotatef(this.rollAngle, 0.0F, 0.0F, 1.0F);
                this.scene.render();
                gl.glPopMatrix();
                gl.glPushMatrix();
                gl.glTranslatef(this.position.x, this.position.y, 0.0F);
                gl.glRotatef(this.pitchAngle, 1.0F, 0.0F, 0.0F);
                gl.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
                this.scene.render();
                gl.glPopMatrix();
            } else {
                transformStack.reset();
                transformStack.translate(this.position.x, this.position.y, 0.0F);
                transformStack.rotate(Vec3.X, this.pitchAngle);
                transformStack.rotate(Vec3.Z, this.rollAngle);
                SceneRenderer.instance.render(this.scene);
                transformStack.reset();
                transformStack.translate(this.position.x, this.position.y, 0.0F);
                transformStack.rotate(Vec3.X, this.pitchAngle);
                transformStack.rotate(Vec3.Y, 180.0F);
                SceneRenderer.instance.render(this.scene);
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
