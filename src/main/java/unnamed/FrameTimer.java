/*
 * Sums frame times in static counters; averageFrameTime divides the total by the frame count,
 * gives 0 before any frame, and caches the result in averageTime.
 */
package unnamed;

public class FrameTimer {
    static int frameCount = 0;
    static float totalTime = 0f;
    static float averageTime = 0f;

    public static void addFrame(float deltaTime) {
        totalTime += deltaTime;
        frameCount++;
    }

    public static float averageFrameTime() {
        if (frameCount > 0) {
            averageTime = totalTime / frameCount;
        } else {
            averageTime = 0f;
        }
        return averageTime;
    }
}
