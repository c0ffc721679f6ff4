/*
 * Drives the libGDX Android backend by hand under Robolectric, where no GL thread calls it. The
 * constructor builds the activity, then gives the backend's AndroidGraphics a surface-created and
 * an 800 x 480 surface-changed call with a proxy GL10. frames then alternates real and simulated
 * sleep, one onDrawFrame and a drain of the main looper. touch and key go through the libGDX view,
 * so their effects appear only after a later frame, and swipe and framesUntil are built from 20 ms
 * frames. Every method after the constructor relies on graphics, which the constructor sets.
 */
package com.instlight;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts FruitSwordApp under Robolectric and plays the GL thread that a device would run: the
 * surface, one onDrawFrame per frame, and touches through the libGDX view.
 */
public final class GameRunner {
    /**
     * Answers each GL10 call by its return type alone, so drawing does nothing and every query
     * gets the same string, false, 0 or null.
     */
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
        // The device's media player opens any track; Robolectric's needs to be told so. An hour
        // long: its simulation of a short looping track (the fuse) floods the UI thread.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // setup takes the activity through create, start and resume, which sets Gdx.graphics; the
        // cast holds only while the Android backend is the one installed.
        app = Robolectric.buildActivity(FruitSwordApp.class).setup().get();
        graphics = (AndroidGraphics) Gdx.graphics;
        // Surface creation comes before the size, as on a device; the tests' screen coordinates,
        // such as 480 - y, assume this 800 x 480 size.
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, 800, 480);
    }

    /** Plays count frames, frameMillis of real time apart, and runs what they posted to the UI thread. */
    public void frames(int count, long frameMillis) {
        // frames(3, 20) waits about 60 ms of real time, moves SystemClock 60 ms on and draws three
        // frames.
        for (int i = 0; i < count; i++) {
            // Real time for libGDX, which times frames by System.nanoTime; SystemClock for the UI thread.
            LockSupport.parkNanos(frameMillis * 1000000);
            SystemClock.sleep(frameMillis);
            graphics.onDrawFrame(GL);
            // Runs each frame's UI-thread work before the next frame starts, so the order of
            // posted work follows the order of frames.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sends one touch event to the game view; libGDX hands it to the game at the next frame. */
    public void touch(int action, float x, float y) {
        // Down time and event time are both the current simulated uptime; x and y are view
        // coordinates, with y 0 at the top.
        long now = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Presses and releases a key on the game view (libGDX keeps BACK for the game). */
    public void key(int keyCode) {
        // Down and up go in with no frame between them, so both are waiting for the game at the
        // next frame.
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** Plays 20 ms frames until done holds, at most max of them. */
    public void framesUntil(BooleanSupplier done, int max) {
        // done is checked before each frame, so a condition already true plays no frame, and max 0
        // plays none either.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            frames(1, 20);
        }
    }

    /** A touch down at (x, y), a drag by (dx, dy) and the release, each given a frame. */
    public void swipe(float x, float y, float dx, float dy) {
        // A frame after each event lets the game take down, move and up in separate frames instead
        // of all in one.
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1, 20);
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        frames(1, 20);
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
        frames(1, 20);
    }
}
