/*
 * Villager is a screen character that walks, gains blood from juice drops, drinks from power
 * items, and loses blood when a line segment crosses it. Each update call picks one state in
 * priority order (falling, attacking, drinking, then walking or dying), draws the current frame
 * and looks for drops or targets. Blood links the states: drops raise it, tryAttack lowers it, and
 * at zero the death timer and drift take over until update returns false. Villagers of each type
 * come from a shared VillagerPool: create registers templates, and acquire and release move
 * villagers in and out.
 */
package unnamed;

import java.util.List;

public class Villager {

    /**
     * ATTACKING_TIME limits the attack pose in update. DYING_TIME sets deathTimer and divides the
     * death fall speed in tryAttack.
     */
    static final float ATTACKING_TIME = 3f;
    static final float ATTACK_COST_PER_SECONDS = 2f;
    static final float BLOOD_VALUE_PER_PARTICLE_JUICE = 25f;
    static final float DRINKING_TIME = 3f;
    static final float DYING_TIME = 0.6f;
    /**
     * The ID values 0 to 4 index the five template and stack slots of VillagerPool, matching
     * NUM_CHARACTER_PROTOTYPES.
     */
    public static final int ID_PEASANT = 0;
    public static final int ID_SOLDIER = 3;
    public static final int ID_LORD = 1;
    public static final int ID_PRIEST = 4;
    public static final int ID_MERCHANT = 2;
    static final float MAX_BLOOD = 100;
    static final float MIN_ANIMATION_TIME = 1f;
    public static final int NUM_CHARACTER_PROTOTYPES = 5;
    static final float SOUND_PLAY_PERIOD = 0.5f;
    static final float bloodConsumeRate = 3f;
    static final float statusBarHeight = 6f;
    public static VillagerPool pool = new VillagerPool();
    /**
     * Scratch points shared by all villagers for overlapsSegment; their values hold only during
     * one call.
     */
    static Vec2 scratchA = new Vec2();
    static Vec2 scratchB = new Vec2();

    /**
     * Set by updateHover or checkHover; when true, update draws the blood bar above the villager.
     */
    boolean hovered;
    float attackTimer;
    float drinkTimer;
    float soundTimer;
    /**
     * The power item being drunk from. Its dead flag is set while it is claimed and cleared when
     * drinking ends.
     */
    GameEntity target;
    /**
     * Obtained lazily by initRenderer; when drinking ends it is returned to Game2.animatorPool and
     * set to null.
     */
    BombListener animator;
    int type;
    boolean falling;
    float fallSpeed;
    int soundId;

    public float width;
    float height;
    boolean facingLeft = false;
    /**
     * Stays between 0 and MAX_BLOOD in the code here. At 0, update switches to dying frames and
     * the death drift.
     */
    float blood = 0;
    /**
     * Counts down only while blood is 0; update keeps returning true while it is above 0.
     */
    float deathTimer = 0;
    float walkSpeed = 40;
    float sightRange = 10.0f;
    public Vec2 position = new Vec2();
    Vec2 hoverPoint = new Vec2();
    Effect bloodEffect = null;
    float scale = 1;
    boolean attacking = false;
    boolean drinking = false;
    int drinkFrame = 0;
    /**
     * Reused array that hands the target's screen point to the animator's joint.
     */
    float[] tmpPoint = new float[2];

    float attackSpeed = 2.0f;

    TextureRegion[] walkFrames;
    TextureRegion[] attackFrames;
    TextureRegion[] dyingFrames;
    TextureRegion[] drinkFrames;
    TextureRegion[] currentFrames;


    boolean visible;
    boolean alive;

    protected boolean interactive;

    float frameDuration;
    float animTime;

    Sprite renderer;

    /**
     * Single-sequence villager: attack and dying reuse the walk frames, drinking shows walk frame
     * 0, and the villager starts interactive.
     */
    public Villager(TextureRegion[] walkFrames) {
        this.walkFrames = walkFrames;
        this.attackFrames = this.walkFrames;
        this.dyingFrames = this.walkFrames;
        this.drinkFrames = new TextureRegion[1];
        this.drinkFrames[0] = this.walkFrames[0];
        this.currentFrames = this.walkFrames;
        visible = true;
        alive = true;
        interactive = true;
        frameDuration = GameConfig.ANIMATION_PER_FRAME_TIME;
        animTime = 0;
        facingLeft = false;
        renderer = new Sprite(this.walkFrames[0]);
    }

    /**
     * Unlike the single-array constructor, this one starts non-interactive. walkFrames needs at
     * least one frame for the renderer.
     */
    public Villager(TextureRegion[] walkFrames, TextureRegion[] attackFrames, TextureRegion[] dyingFrames, TextureRegion[] drinkFrames) {
        this.walkFrames = walkFrames;
        this.attackFrames = attackFrames;
        this.dyingFrames = dyingFrames;
        this.drinkFrames = drinkFrames;
        this.currentFrames = this.walkFrames;
        visible = true;
        alive = true;
        interactive = false;
        frameDuration = GameConfig.ANIMATION_PER_FRAME_TIME;
        animTime = 0;
        facingLeft = false;
        renderer = new Sprite(this.walkFrames[0]);
    }

    public void setFallSpeed(float speed) {
        this.fallSpeed = speed;
    }

    /**
     * registerTemplate keeps only the first villager per type, so a second create for the same
     * type returns a villager that is not registered.
     */
    public static Villager create(TextureRegion[] walkFrames, TextureRegion[] attackFrames, TextureRegion[] dyingFrames, TextureRegion[] drinkFrames, int type) {
        Villager newProto = new Villager(walkFrames, attackFrames, dyingFrames, drinkFrames);
        newProto.type = type;
        newProto.soundId = 13;
        pool.registerTemplate(newProto); // register template so it can be retrieved with obtain()
        return newProto;
    }

    public static void release(Villager v) { // release a Villager back into the VillagerPool
        pool.release(v);
    }

    public static Villager acquire(int type) { // get a pooled Villager of a certain type, or a copy of its template
        return pool.obtain(type);
    }

    /**
     * Runs only while no animator is held. It overwrites soundId with the layer value, replacing
     * the 13 set by create.
     */
    public void initRenderer() {
        if (animator == null) {
            animator = Game2.animatorPool.obtain(6);
            RegionLayer layer = GameAssets.nextAttackArrow();
            animator.setRegion(layer.region);
            soundId = layer.layer;
        }
    }

    /**
     * Copies frames, type, height, interactivity and frame duration, but not position, width or
     * blood, and it reverses facing and walk speed. A template walking at 40 yields a copy at -40
     * facing the other way. A fresh copy starts with blood 0 and deathTimer 0.
     */
    protected Villager copy() {
        Villager that = new Villager(this.walkFrames, this.attackFrames, this.dyingFrames, this.drinkFrames);
        that.type = this.type;
        that.height = this.height;
        that.interactive = this.interactive;
        that.frameDuration = this.frameDuration;
        that.facingLeft = !this.facingLeft;
        that.walkSpeed = -this.walkSpeed;
        return that;
    }

    public void setFacingLeft(boolean facingLeft) {
        this.facingLeft = facingLeft;
    }

    public void setInteractive(boolean value) {
        this.interactive = value;
    }

    /**
     * Only the right edge is clamped, to Game2.screenSize.x. Before placeAt sets width, x is
     * simply capped at the screen width.
     */
    public void setPosition(float x, float y) {
        position.set(x, y);
        if (position.x + width > Game2.screenSize.x) {
            position.x = Game2.screenSize.x - width;
        }
    }

    /**
     * The width argument is not used: width follows the first current frame's aspect at the given
     * height, so a 50x100 frame at height 160 gives width 80.
     */
    public void placeAt(float x, float y, float width, float height) {
        position.set(x, y);
        this.height = height;
        this.width = this.currentFrames[0].getRegionWidth() * this.height / this.currentFrames[0].getRegionHeight();
        SpriteDrawer.setBounds(renderer, x, y, this.width, this.height);
    }

    public void setFrameDuration(float value) {
        this.frameDuration = value;
    }

    /**
     * Refills blood so the villager stays alive during the fall. update moves y by fallSpeed on
     * each call and ends the fall when y reaches 0.
     */
    public void startFalling(float speed) {
        this.animTime = 0;
        this.blood = Villager.MAX_BLOOD;
        this.soundTimer = 0;
        this.setFallSpeed(speed);
        this.falling = true;
        deathTimer = Villager.DYING_TIME;
    }

    public void updateHover(float x, float y) {
        // The left edge is inclusive, and the right, bottom and top edges are exclusive.
        // hoverPoint keeps the last point found inside.
        if (x >= this.position.x && x < this.position.x + this.width && y > this.position.y && y < this.position.y + this.height) {
            this.hovered = true;
            this.hoverPoint.set(x, y);
        } else {
            this.hovered = false;
        }
    }

    /**
     * The arguments are ignored.
     */
    public void clearHover(float x, float y) {
        this.hovered = false;
    }

    public void checkHover(float x, float y) {
        this.hovered = x >= this.position.x && x < this.position.x + this.width && y > this.position.y && y < this.position.y + this.height;
    }

    /**
     * Returns true whenever the segment crosses an edge of a villager that is not falling; below
     * 10 blood, blood is just set to 0. Each hit with enough blood costs 10, and a blood effect
     * starts above the centre only when none is running. When blood reaches 0 here, the death
     * drift is set. For a hit from (0,0) to (30,40) on a 480-high screen, fallSpeed is 40*480/50 =
     * 384, divided by 0.6 gives 640, and walkSpeed is 128.
     */
    public boolean tryAttack(Vec2 from, Vec2 to) {
        if (falling || !overlapsSegment(from, to)) return false;
        if (this.blood >= 10f) {
            this.blood -= 10f;
            float shift;
            if (bloodEffect == null || !bloodEffect.isActive()) {
                bloodEffect = Effect.obtain(7);
                bloodEffect.start();
                bloodEffect.setPosition(this.position.x + this.width / 2f - bloodEffect.sprite.getWidth() / 2f, this.position.y + this.height);
                GameScreen2.addEffect(bloodEffect);
            }

            if (this.blood <= 0.0f) {
                this.blood = 0.0f;
                this.deathTimer = Villager.DYING_TIME;
                shift = from.distanceTo(to);
                this.fallSpeed = Math.abs(to.y - from.y) * Game2.screenSize.y / shift;
                this.fallSpeed /= Villager.DYING_TIME;
                this.walkSpeed = this.fallSpeed / 5.0f;
            }
        } else {
            this.blood = 0.0f;
        }
        return true;
    }

    /**
     * Tests the segment against the bottom, left, right and top edges in turn and stops at the
     * first crossing. A segment lying wholly inside the box crosses no edge and returns false.
     */
    protected boolean overlapsSegment(Vec2 from, Vec2 to) {
        boolean hit = false;
        scratchA.set(this.position);
        scratchB.set(this.position.x + this.width, this.position.y);
        if (!Geometry.segmentsIntersect(from, to, scratchA, scratchB, null)) {
            scratchA.set(this.position);
            scratchB.set(this.position.x, this.position.y + this.height);
            if (!Geometry.segmentsIntersect(from, to, scratchA, scratchB, null)) {
                scratchA.set(this.position.x + this.width, this.position.y);
                scratchB.set(this.position.x + this.width, this.position.y + this.height);
                if (!Geometry.segmentsIntersect(from, to, scratchA, scratchB, null)) {
                    scratchA.set(this.position.x, this.position.y + this.height);
                    scratchB.set(this.position.x + this.width, this.position.y + this.height);
                    hit = Geometry.segmentsIntersect(from, to, scratchA, scratchB, null);
                } else {
                    hit = true;
                }
            } else {
                hit = true;
            }
        } else {
            hit = true;
        }
        return hit;
    }

    /**
     * Returns true while blood is above 0 or deathTimer is still running, and false once both have
     * run out. It opens and closes Game2.batch itself to draw the sprite.
     */
    public boolean update(float deltaTime, boolean followMouse) {
        boolean result = false;
        if (falling) {
            // The fall ends only when y reaches 0, which needs a negative fallSpeed or a start at
            // or below 0.
            this.position.y += fallSpeed * deltaTime;
            if (this.position.y <= 0) {
                this.position.y = 0;
                falling = false;
            }
        } else if (this.attacking) {
            // Play attack animation
            this.attackTimer += deltaTime;
            // After ATTACKING_TIME, the attack pose ends and walking frames return.
            if (attackTimer > Villager.ATTACKING_TIME) {
                this.currentFrames = walkFrames;
                this.attacking = false;
                this.attackTimer = 0;
            }
        } else if (this.drinking) {
            // Play drinking animation
            this.drinkTimer += deltaTime;
            // Plays the sound once for every DRINKING_TIME + 1 of drink time.
            if (this.drinkTimer >= Villager.DRINKING_TIME + 1) {
                this.drinkTimer = 0f;
                Game2.soundManager.play(target.getScreenPosition(), this.soundId, 0.75f);
            }
            // The target's dead flag doubles as the claim set in seekTarget. If the flag is
            // cleared, or blood or the target's health runs out, drinking stops, the claim is
            // cleared and the animator goes back to its pool.
            if (this.blood <= 0 || this.target.health <= 0 || !this.target.dead) {
                Game2.soundManager.play(target.getScreenPosition(), this.soundId, 0.75f);
                this.currentFrames = walkFrames;
                this.target.dead = false;
                this.drinking = false;
                if (this.animator != null) {
                    Game2.animatorPool.release(this.animator);
                    this.animator = null;
                }
                this.target = null;
                this.drinkTimer = 0f;
                this.soundTimer = 0f;
            } else {
                this.soundTimer += deltaTime;
                // soundTimer wraps every SOUND_PLAY_PERIOD without playing anything in this
                // branch.
                if (soundTimer >= SOUND_PLAY_PERIOD) {
                    this.soundTimer = 0.0f;
                }
                if (this.target.health >= 10f) {
                    target.updateHitBox();
                }
                target.decayHealth(deltaTime);
                if (this.animator != null) {
                    // The animator is drawn inside its own begin and end on Game2.streamBatch.
                    Game2.streamBatch.begin();
                    this.animator.advance(deltaTime);
                    Game2.streamBatch.end();
                }
            }
        } else {
            // Do what minions do naturally
            if (this.blood > 0) {
                // Walking bounces between x 0 and the screen width minus the villager's width,
                // turning round at each edge.
                this.currentFrames = this.walkFrames;
                this.position.x += this.walkSpeed * deltaTime;
                if (this.position.x > Game2.screenSize.x - this.width) {
                    this.position.x = Game2.screenSize.x - this.width;
                    this.walkSpeed = -this.walkSpeed;
                    this.facingLeft = !this.facingLeft;
                } else if (this.position.x < 0) {
                    this.position.x = 0;
                    this.walkSpeed = -this.walkSpeed;
                    this.facingLeft = !this.facingLeft;
                }
            } else {
                this.currentFrames = this.dyingFrames;
            }
        }

        // Runs whichever state branch ran above: with no blood, the villager drifts by walkSpeed
        // and fallSpeed while deathTimer counts down.
        if (this.blood <= 0) {
            deathTimer -= deltaTime;
            this.position.x += this.walkSpeed * deltaTime;
            this.position.y += fallSpeed * deltaTime;
        }
        animTime += deltaTime;
        // Example: frameDuration 0.18 and animTime 1.0 give index 5, which with 4 frames wraps to
        // frame 1. Width is then refit to that frame's aspect at the current height.
        int i = (int) (animTime / frameDuration) % this.currentFrames.length;
        width = this.currentFrames[i].getRegionWidth() * height / this.currentFrames[i].getRegionHeight();
        SpriteDrawer.setBounds(renderer, this.position.x, this.position.y, width, height);
        renderer.setRegion(this.currentFrames[i]);
        renderer.setFlip(facingLeft, false);

        Game2.batch.begin();
        renderer.draw(Game2.batch);
        Game2.batch.end();

        // seekTarget runs first, so a target claimed in this call sets drinking and blocks
        // collectParticles until drinking ends.
        if (!falling) {
            if (!drinking && this.blood > 10) {
                // try to find a nearby target to drink from
                seekTarget(deltaTime);
            }
            if (!drinking && !attacking && blood < Villager.MAX_BLOOD) {
                // try to collect a nearby resource
                collectParticles(deltaTime);
            }
        }
        if (hovered) {
            // The bar sits 4 units above the villager's top and is as wide as the villager.
            drawBloodBar(position.x, position.y + height + 4f, width, blood / Villager.MAX_BLOOD);
        }
        if (blood > 0 || deathTimer > 0) result = true;
        return result;
    }

    protected void collectParticles(float deltaTime) {
        // At most one drop is taken per call.
        List<JuiceDrop> drops = Game2.juiceDrops;
        // Scanning from the end lets the found drop be removed by moving the last drop into its
        // slot, which changes the list order but shifts nothing.
        for (int i = drops.size() - 1; i >= 0; i--) {
            JuiceDrop drop = drops.get(i);
            if (drop.overlaps(this.position.x, this.position.y, this.width, this.height)) {
                // Example: a drop of amount 2 adds 50, so 70 blood becomes 120 and is capped at
                // 100. Taking a drop starts the attack pose for ATTACKING_TIME.
                blood += drop.getAmount() * Villager.BLOOD_VALUE_PER_PARTICLE_JUICE;
                if (blood > Villager.MAX_BLOOD) blood = Villager.MAX_BLOOD;
                this.attacking = true;
                this.attackTimer = 0;
                this.currentFrames = this.attackFrames;
                if (i != drops.size() - 1) {
                    drops.set(i, drops.get(drops.size() - 1));
                }
                drops.remove(drops.size() - 1);
                break;
            }
        }
    }

    /**
     * Claims the last matching entry in GameScreen2.secondaryObjects: a persistent PowerItem of
     * type FruitManager.ID_DIAMOND that is not dead and has health above 0. The animator is
     * started and aimed at the item's screen point only when the item lacks its best status.
     * Either way, the item is marked dead as claimed and the villager switches to drinking.
     */
    public void seekTarget(float deltaTime) {
        EntityList entities = GameScreen2.secondaryObjects;
        for (int i = entities.getSize() - 1; i >= 0; i--) {
            GameEntity entity = entities.get(i);
            if (entity != null && entity.getType() == FruitManager.ID_DIAMOND) {
                PowerItem power = (PowerItem) entity;
                if (power.persistent && !entity.dead && power.health > 0) {
                    if (!power.hasBestStatus()) {
                        // got one
                        initRenderer();
                        animator.start();
                        Vec2 screenPos = power.getScreenPosition();
                        tmpPoint[0] = screenPos.x;
                        tmpPoint[1] = screenPos.y;
                        animator.getJoint().setTarget(tmpPoint);
                        Joint joint = animator.getJoint();
                        if (joint != null) {
                            joint.setAngle(0);
                            joint.setSpeed(0);
                            if (walkSpeed * 0f < 0) {
                                walkSpeed = -walkSpeed;
                                facingLeft = !facingLeft;
                            }
                        }
                    }
                    target = power;
                    target.dead = true;
                    this.attacking = false;
                    this.drinking = true;
                    this.drinkTimer = 0;
                    this.drinkFrame = 0;
                    this.currentFrames = this.drinkFrames;
                    return;
                }
            }
        }
    }

    /**
     * value is the filled fraction: below 0.2 uses the low colour, below 0.4 the medium colour,
     * and anything else the high colour. Width 80 at value 0.3 draws 24 filled in the medium
     * colour and 56 in the empty colour.
     */
    protected void drawBloodBar(float x, float y, float width, float value) {
        float upper = width * value;
        Game2.shapes.begin(ShapeType.FilledRectangle);
        Game2.shapes.setColor(Mode.BAR_BASE);
        if (value < 0.2f) {
            Game2.shapes.setColor(Mode.BAR_LOW);
        } else if (value < 0.4) {
            Game2.shapes.setColor(Mode.BAR_MEDIUM);
        } else {
            Game2.shapes.setColor(Mode.BAR_HIGH);
        }
        Game2.shapes.rect(x, y, upper, Villager.statusBarHeight);
        Game2.shapes.setColor(Mode.BAR_EMPTY);
        Game2.shapes.rect(x + upper, y, width - upper, Villager.statusBarHeight);
        Game2.shapes.end();
    }

}
