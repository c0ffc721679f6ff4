/*
 * Static tables indexed by id hold each kind's region, lifetime and flags, filled by register
 * before any obtain. Each id has its own Stack of free effects: obtain pops or creates one and
 * resets it, and free deactivates it and pushes it back. Each frame the owner calls one of update,
 * move, fade or updateAndDraw, or tick, according to the kind. Each of these advances elapsed,
 * refreshes active through alive and draws into a batch the owner has begun. x and y stay the
 * centre, and setPosition keeps the sprite bounds in step with them.
 */
package unnamed;

import java.util.Stack;

/**
 * A pooled 2D effect: a sprite with a lifetime, registered under an id. Combo badges fly to the
 * score, sparks and attack arrows move as projectiles, marks fade where they were put and the
 * freeze overlay times the bonus. x and y are the centre and width and height the size, in
 * screen pixels.
 */
public class Effect {
    /**
     * Ids run from 0 to 16.
     */
    static final int ID_COUNT = 17;
    static TextureRegion[] regions = new TextureRegion[ID_COUNT];
    /**
     * In seconds; a negative lifetime never runs out.
     */
    static float[] lifetimes = new float[ID_COUNT];
    static boolean[] fullScreen = new boolean[ID_COUNT];
    static boolean[] fadeOut = new boolean[ID_COUNT];
    /**
     * Raw Stacks, so obtain casts what it pops.
     */
    static Stack[] pools = new Stack[ID_COUNT];

    public Sprite sprite;
    public float x;
    public float y;
    public float width;
    public float height;
    /**
     * Heading of a projectile in degrees.
     */
    public float direction;
    int id;
    float life;
    float elapsed;
    boolean active;
    float velocityX;
    float velocityY;
    Vec2 target;
    Vec2 position = new Vec2();
    Vec2 origin = new Vec2();

    Effect(int id) {
        this.id = id;
        // The id must already be registered, because the sprite is built from its region.
        sprite = new Sprite(regions[id]);
    }

    public static void register(TextureRegion region, float life, int id) {
        registerWithFlags(region, life, id, false, false);
    }

    /**
     * A full-screen effect covers the whole screen; a fading one loses alpha as its life runs
     * out.
     */
    public static void registerWithFlags(TextureRegion region, float life, int id, boolean fillScreen, boolean fading) {
        regions[id] = region;
        lifetimes[id] = life;
        fullScreen[id] = fillScreen;
        fadeOut[id] = fading;
        // The pool is made once per id, so registering again keeps the effects already pooled.
        if (pools[id] == null) {
            pools[id] = new Stack();
        }
    }

    public static void preload(int id) {
        // register must run first for this id, or pools[id] is still null.
        pools[id].push(new Effect(id));
    }

    /**
     * Returns null for an id outside 0 to 16 or one never registered, such as the -1 entries of
     * the combo tables.
     */
    public static Effect obtain(int id) {
        if (id < 0 || id >= ID_COUNT || regions[id] == null) {
            return null;
        }
        // A fresh effect is created when the pool is empty, so obtain does not return null for a
        // registered id.
        Effect effect = pools[id].isEmpty() ? new Effect(id) : (Effect) pools[id].pop();
        effect.reset();
        return effect;
    }

    public static void free(Effect effect) {
        // Marked inactive so that holders checking isActive, such as attachTo, stop treating it as
        // showing.
        effect.active = false;
        pools[effect.id].push(effect);
    }

    public static void releaseAll() {
        for (int i = 0; i < ID_COUNT; i++) {
            if (pools[i] != null) {
                // Only the pools are emptied; registrations stay, so obtain still works by
                // creating new effects.
                pools[i].clear();
            }
        }
    }

    /**
     * Back to the registered state: full life, no motion, no target, white, and sized by
     * SpriteDrawer.scale (or stretched over the screen).
     */
    public void reset() {
        start();
        life = lifetimes[id];
        velocityX = 0;
        velocityY = 0;
        direction = 0;
        target = null;
        sprite.setColor(Mode.WHITE);
        sprite.setRotation(0);
        if (fullScreen[id]) {
            width = Game2.screenSize.x;
            height = Game2.screenSize.y;
            // A full-screen effect sits with its lower-left corner at the origin, which puts its
            // centre at the middle of the screen.
            setPosition(0, 0);
        } else {
            // Only the size is set here, so a sized effect needs setPosition or setStart before it
            // is drawn.
            width = regions[id].getRegionWidth() * SpriteDrawer.scale;
            height = regions[id].getRegionHeight() * SpriteDrawer.scale;
        }
    }

    public void start() {
        elapsed = 0;
        active = true;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Places the lower-left corner at (px, py).
     */
    public void setPosition(float px, float py) {
        // Example: width 40 and height 20 placed at (100, 50) give a centre of (120, 60).
        x = px + width / 2;
        y = py + height / 2;
        SpriteDrawer.setBounds(sprite, px, py, width, height);
    }

    /**
     * Places the centre at (sx, sy), where a projectile starts.
     */
    public void setStart(float sx, float sy) {
        // The inverse of setPosition: a centre of (120, 60) with size 40 by 20 puts the corner at
        // (100, 50).
        setPosition(sx - width / 2, sy - height / 2);
    }

    public void setVelocity(float vx, float vy) {
        velocityX = vx;
        velocityY = vy;
    }

    /**
     * Scales the lifetime. playRingEffect divides the velocity by the same factor, so an arrow
     * always travels Game2.baseSpeed times the registered lifetime.
     */
    public void setSpeed(float speed) {
        // Example: a registered lifetime of 2 with speed 0.5 gives a life of 1.
        life = lifetimes[id] * speed;
    }

    public void setRotation(float degrees) {
        direction = degrees;
        sprite.setRotation(degrees);
    }

    public void setColor(Mode color) {
        sprite.setColor(color);
    }

    /**
     * Starts a spark at x on the top edge, falling at Game2.baseSpeed. A combo badge passes its
     * points here; its update does not move by velocity and setPosition places it afterwards.
     */
    public void setValue(float value) {
        direction = 270;
        // The centre starts on the top edge, so half the sprite begins above the screen.
        setStart(value, Game2.screenSize.y);
        setVelocity(0, -Game2.baseSpeed);
    }

    /**
     * Stacks this badge just above a previous one that is still showing.
     */
    public void attachTo(Effect previous) {
        if (previous.active) {
            // Example: previous centre 100 and height 30, this effect height 20 and centre 90; the
            // new centre is max(90, 125) = 125, so its bottom at 115 meets the previous top at
            // 115.
            setPosition(x - width / 2, Math.max(y, previous.y + (previous.height + height) / 2) - height / 2);
        }
    }

    /**
     * Sets the point the badge flies to during the second half of its life.
     */
    public void attachTo(Vec2 point) {
        // Copied into a new Vec2, so later changes to the caller's point do not move the target.
        target = new Vec2(point.x, point.y);
    }

    private boolean alive() {
        // A negative life never runs out. Storing the result keeps isActive current after every
        // per-frame call.
        active = life < 0 || elapsed < life;
        return active;
    }

    /**
     * Combo badge: holds for half its life, then flies to its target and fades. False once it
     * has run out.
     */
    public boolean update(float delta) {
        elapsed += delta;
        if (!alive()) {
            return false;
        }
        float half = life / 2;
        if (target != null && elapsed > half) {
            // The remaining distance shrinks in step with the remaining time, so the badge
            // reaches the target as its life ends.
            float f = delta / (life - elapsed + delta);
            setStart(x + (target.x - x) * f, y + (target.y - y) * f);
        }
        // Alpha stays 1 for the first half of the life, then falls to 0. Example: life 2 and
        // elapsed 1.5 give 0.5.
        sprite.drawWithAlpha(Game2.batch, elapsed > half ? (life - elapsed) / half : 1);
        return true;
    }

    /**
     * Projectile: moves by its velocity and draws. False once its life has run out or it has
     * left the screen.
     */
    public boolean move(float delta) {
        elapsed += delta;
        // The move happens before the life check, so the final step still changes the position
        // even when the effect then ends.
        setStart(x + velocityX * delta, y + velocityY * delta);
        // The margin is one full width or height, so the effect has fully left the screen before
        // it is dropped.
        if (!alive() || x < -width || x > Game2.screenSize.x + width || y < -height || y > Game2.screenSize.y + height) {
            active = false;
            return false;
        }
        sprite.draw(Game2.batch);
        return true;
    }

    public boolean fade(float delta) {
        return updateAndDraw(Game2.batch, delta);
    }

    /**
     * Draws the sprite where it was placed into an open batch, fading as the life runs out.
     */
    public boolean updateAndDraw(Batch batch, float delta) {
        elapsed += delta;
        if (!alive()) {
            return false;
        }
        // Example: life 2 and elapsed 0.5 give alpha 0.75. A negative life keeps alpha at 1.
        sprite.drawWithAlpha(batch, life < 0 ? 1 : 1 - elapsed / life);
        return true;
    }

    /**
     * Timer: draws the effect over the game and reports false once the life has run out.
     */
    public boolean tick(float delta) {
        elapsed += delta;
        if (!alive()) {
            return false;
        }
        // fadeOut picks a linear fade over the life; without it the effect shows at full alpha
        // until it ends.
        sprite.drawWithAlpha(Game2.batch, fadeOut[id] ? 1 - elapsed / life : 1);
        return true;
    }

    public Vec2 getPosition() {
        // The same Vec2 is returned on each call and overwritten by the next one.
        return position.set(x, y);
    }

    /**
     * The projectile's tail: half its length behind the centre, against its direction.
     */
    public Vec2 getOrigin() {
        float half = getLength() / 2;
        // Example: direction 0 and size 40 by 10 give a length of 40, so the tail lies 20 to the
        // left of the centre.
        return origin.set(x - half * MathHelper.cosDeg(direction), y - half * MathHelper.sinDeg(direction));
    }

    public float getLength() {
        return Math.max(width, height);
    }

    public float getAngle() {
        return direction;
    }
}
