/*
 * Runs app.handleTick on the handler's thread for messages whose what is 0, and ignores any other
 * code. It is built with the no-argument Handler constructor, so it delivers on the Looper of the
 * thread that creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.instlight.FruitSwordApp;

public class MainHandler extends Handler {

    final FruitSwordApp app;

        public MainHandler(FruitSwordApp app) {
         this.app = app;
        }

    @Override public void handleMessage(final Message msg) {
        switch(msg.what){
            case 0:
                app.handleTick();
                break;
        }
    }

}
