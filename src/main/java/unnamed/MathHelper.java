/*
 * Wraps one shared, unseeded java.util.Random, so each run gives different numbers, and converts
 * between degrees and the radians java.lang.Math works in.
 */
package unnamed;

import java.util.Random;

/**
 * Random numbers and trigonometry. Angles are in degrees.
 */
public class MathHelper {
    static final Random generator = new Random();

    /**
     * Uniform in [0, 1).
     */
    public static float random() {
        return generator.nextFloat();
    }

    /**
     * Uniform in [min, max).
     */
    public static float random(float min, float max) {
        return min + generator.nextFloat() * (max - min);
    }

    /**
     * A whole number from 0 to n, both included, so length - 1 indexes an array.
     */
    public static int randomInt(int n) {
        // nextInt needs a positive bound, so n must be at least 0; randomInt(0) always gives 0.
        return generator.nextInt(n + 1);
    }

    /**
     * A whole number from min to max, both included.
     */
    public static int rand(int min, int max) {
        // max must not be below min: rand(3, 5) is 3 + nextInt(3), so 3, 4 or 5.
        return min + generator.nextInt(max - min + 1);
    }

    public static boolean randomBoolean() {
        return generator.nextBoolean();
    }

    /**
     * Uniform in [-range, range).
     */
    public static float randomWithin(float range) {
        return random(-range, range);
    }

    public static float sinDeg(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    public static float cosDeg(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }

    /**
     * The angle of (x, y) in degrees: (1, 0) gives 0 and (0, 1) gives 90.
     */
    public static float atan2Deg(float y, float x) {
        // Results lie in (-180, 180]: (-1, -1) gives -135.
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    /**
     * part / whole, not clamped.
     */
    public static float fraction(float part, float whole) {
        // A zero whole gives infinity, or NaN when part is also 0.
        return part / whole;
    }

    public static Vec2 vector(float x, float y) {
        return new Vec2(x, y);
    }
}
