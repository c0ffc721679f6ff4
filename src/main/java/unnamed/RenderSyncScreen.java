package unnamed;

public class RenderSyncScreen extends BaseScreen {
    static final Object renderLock = new Object();
    int frameCounter = 0;

    /**
     * The loader calls this to release a render thread parked in render.
     */
    public static void wakeRenderThread() {
        synchronized (renderLock) {
            renderLock.notify();
        }
    }

    @Override
    public void render(float delta) {
        frameCounter++;
        if (!FruitManager.ready || !GameAssets.assetsReady) {
            FrameBorder.drawBorder();
            // Loading starts on the second frame, so the border is drawn once before the loading
            // work.
            if (frameCounter == 2) {
                System.currentTimeMillis();
                Game2.fruitManager.init();
                GameAssets.initialize();
            } else if (frameCounter > 2 && !FruitManager.ready) {
                // Block until the loader signals progress
                try {
                    // From the third frame on, the render thread blocks here until
                    // wakeRenderThread or an interrupt. ready is checked under the lock, so a
                    // wake-up given before the wait is not lost.
                    synchronized (renderLock) {
                        while (!FruitManager.ready) {
                            renderLock.wait();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (GameConfig.debugShowFps) {
                FpsCounter.log();
            }
            game.onLoaded();
        }
    }
}
