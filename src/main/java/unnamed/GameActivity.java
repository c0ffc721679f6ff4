/*
 * Gives the game a Handler for posting work to the hosting activity's UI thread.
 */
package unnamed;

import android.os.Handler;

/**
 * The hosting activity (Game.app): its Handler runs work on the UI thread.
 */
public interface GameActivity {

    Handler getHandler();
}
