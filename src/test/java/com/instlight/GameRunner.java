package com.instlight;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts FruitSwordApp under Robolectric and plays the GL thread that a device would run: the
 * surface, one onDrawFrame per frame, and touches through the libGDX view.
 */
public final class GameRunner {
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GameRunner.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                if (type == String.class) return "OpenGL ES 2.0";
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                return null;
            });

    public final FruitSwordApp app;
    public final AndroidGraphics graphics;

    public GameRunner() {
        // The device's media player opens any track; Robolectric's needs to be told so.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        app = Robolectric.buildActivity(FruitSwordApp.class).setup().get();
        graphics = (AndroidGraphics) Gdx.graphics;
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, 800, 480);
    }

    /** Plays count frames, frameMillis of real time apart, and runs what they posted to the UI thread. */
    public void frames(int count, long frameMillis) {
        for (int i = 0; i < count; i++) {
            SystemClock.sleep(frameMillis);
            graphics.onDrawFrame(GL);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sends one touch event to the game view; libGDX hands it to the game at the next frame. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
