package unnamed;

public class TickTimer {

    public static float frameRate = 60;

    public static boolean running = false;
    public static float elapsed = 0;
    /**
     * Pixel step, before SpriteDrawer.scale, of the column probe that lets touches reach along a
     * started sword while running.
     */
    public static float step = 10;

    public static void stop() {
        running = false;
        elapsed = 0;
    }

    public static void start() {
        running = true;
        elapsed = 0;
    }

    /**
     * tick ignores running. Once elapsed passes 15 it zeroes itself, clears running and resets the
     * sound manager.
     */
    public static void tick(float deltaTime) {
        elapsed += deltaTime;
        if (elapsed > 15) {
            elapsed = 0;
            running = false;
            Game2.soundManager.reset();
        }
    }

}
