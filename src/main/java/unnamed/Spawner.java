/*
 * Writes a fruit's launch into three vectors the caller owns, overwriting them in place, and
 * counts the fruit in FruitStats.issued.
 */
package unnamed;

/**
 * Launch state of a fruit entering play (Game2.spawner): it starts on the bottom edge of the world,
 * rises to a random height and drifts towards a random point across the middle, under a gravity
 * that brings it to the top of its flight in RISE_TIME. All values are in world units.
 */
public class Spawner {
    static final float RISE_TIME = 1.5f;

    /**
     * Counts each launch as an issued fruit.
     */
    public void spawn(Vec2 position, Vec2 velocity, Vec2 acceleration) {
        float halfWidth = Game2.worldHalfSize.x;
        float halfHeight = Game2.worldHalfSize.y;
        position.set(MathHelper.random(-0.8f, 0.8f) * halfWidth, -halfHeight);
        // The peak lies between 1.2 and 1.8 half heights above the bottom edge, so between 20%
        // below and 80% above the centre. Rising h in t under gravity g takes v = 2h / t and
        // g = 2h / t^2.
        float rise = MathHelper.random(1.2f, 1.8f) * halfHeight;
        float landingX = MathHelper.random(-0.5f, 0.5f) * halfWidth;
        // The horizontal speed covers the drift in 2 * RISE_TIME, when the fruit is back at the
        // bottom edge, so landingX is where it comes down. Example: halfHeight 10 and factor 1.5
        // give a rise of 15, an upward speed of 20 and a gravity of -13.3. The fruit peaks at
        // height 5 after 1.5 s and is back at -10 after 3 s.
        velocity.set((landingX - position.x) / (2 * RISE_TIME), 2 * rise / RISE_TIME);
        acceleration.set(0, -2 * rise / (RISE_TIME * RISE_TIME));
        FruitStats.issued++;
    }
}
