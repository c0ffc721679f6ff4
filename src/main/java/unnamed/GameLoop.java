/*
 * Runs as the Runnable of a separate thread and touches the play field only by posting step to
 * libGDX's render thread, where spawn does the work. Between posts it sleeps 20 ms; when no round
 * plays it blocks on screen.lock until woken.
 */
package unnamed;

import java.util.Iterator;

import com.badlogic.gdx.Gdx;

/**
 * The play field's clock, on its own thread (GameScreen2.pushPause). While a round plays it
 * queues a spawn wave once per combo window of the mode (startTimeMillis is backdated by one
 * window, so the first wave comes at once) and launches queued fruit whose countdown, in
 * milliseconds, has run out. The lists belong to the render thread, so that work is posted there.
 * Outside a round the thread waits on the screen's lock. An interrupt (GameScreen2.quit) ends it:
 * the world is marked quitting and the game exits.
 */
class GameLoop implements Runnable {
    static final long STEP_MILLIS = 20;
    final GameScreen2 screen;
    final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (screen.isPlaying()) {
                // isPlaying is checked again here, on the render thread, because the round may
                // have stopped since this step was posted.
                spawn();
            }
        }
    };

    GameLoop(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            while (true) {
                synchronized (screen.lock) {
                    // A loop rather than one wait, so a spurious wakeup waits again; whatever
                    // starts a round must notify on screen.lock.
                    while (!screen.isPlaying()) {
                        screen.lock.wait();
                    }
                }
                Gdx.app.postRunnable(step);
                Thread.sleep(STEP_MILLIS);
            }
        } catch (InterruptedException e) {
            screen.quitting = true;
            GameLogic.exit();
        }
    }

    void spawn() {
        long now = System.currentTimeMillis();
        if (now - screen.startTimeMillis >= GameConfig.comboWindowMs[screen.modeIndex]) {
            screen.startTimeMillis = now;
            screen.entityManager.spawnWave(screen, screen.modeIndex);
        }
        for (Iterator iterator = screen.launchQueue.iterator(); iterator.hasNext(); ) {
            GameEntity entity = (GameEntity) iterator.next();
            // Each step takes a fixed 20 ms off, whatever the real time since the last step: a
            // countdown of 100 launches on the fifth step.
            if (entity.tickCountdown(STEP_MILLIS)) {
                iterator.remove();
                screen.launch(entity);
            }
        }
    }
}
