/*
 * Meant to be called every frame. It compares nanoTime with the last log time and logs libGDX's
 * frame rate once more than a second has passed.
 */
package unnamed;

import com.badlogic.gdx.Gdx;

/**
 * Logs the frame rate, at most once a second.
 */
public class FpsCounter {
    /**
     * Set when the class loads, so the first log comes at least a second after the class is first
     * used.
     */
    static long lastLogNanos = System.nanoTime();

    public static void log() {
        long now = System.nanoTime();
        if (now - lastLogNanos > 1000000000L) {
            Gdx.app.log("FpsCounter", "fps: " + Gdx.graphics.getFramesPerSecond());
            lastLogNanos = now;
        }
    }
}
