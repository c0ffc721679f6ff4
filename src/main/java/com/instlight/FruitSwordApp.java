/*
 * Builds the libGDX game view, hands it to AdCenter's banner setup, starts the AirplaySdk and then
 * starts a self-repeating handler message that rotates the top banner every 30 seconds. Each
 * lifecycle callback is forwarded to AdCenter. On the way in (start, resume) super runs first, and
 * on the way out (stop, pause, destroy) AdCenter is told before the activity's own teardown.
 * onDestroy removes the pending tick so the rotation loop ends with the activity.
 */
package com.instlight;

import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.sellania.advertise.AdCenter;
import com.sellania.advertise.AdNetworkKeys;

import unnamed.AirplaySdk;
import unnamed.EmptyAppListener;
import unnamed.Game2;
import unnamed.GameActivity;
import unnamed.MainHandler;

/**
 * The launcher activity: hosts the game's libGDX view inside AdCenter's banner wrapper and hands
 * the activity lifecycle on to AdCenter.
 */
public class FruitSwordApp extends AndroidApplication implements GameActivity {
    /** Time between two turns of the top banner rotation. */
    static final long BANNER_TICK_MS = 30000;

    /**
     * Created with the activity, so it exists before onCreate posts the first message.
     */
    final MainHandler handler = new MainHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must exist before AdCenter.init, which takes it as its argument.
        View gameView = initializeForView(new Game2(), new AndroidApplicationConfiguration());
        AdCenter.init(this, gameView, AdNetworkKeys.GAME_FRUIT_NINJA_SPS);
        new AirplaySdk(this, new EmptyAppListener(this), false);
        // The first tick runs at once, and handleTick then re-posts itself with the delay.
        handler.sendEmptyMessage(0);
    }

    /**
     * Message 0 of the handler: shows the next top banner and asks for the next tick, so the
     * banners keep rotating while the activity lives.
     */
    public void handleTick() {
        AdCenter.showAds(true);
        // Each tick schedules the next one, so removing message 0 is enough to stop the loop.
        handler.sendEmptyMessageDelayed(0, BANNER_TICK_MS);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdCenter.onStart();
    }

    @Override
    protected void onStop() {
        AdCenter.onStop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        AdCenter.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdCenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending tick here keeps handleTick from calling showAds after
        // AdCenter.onDestroy has run.
        handler.removeMessages(0);
        AdCenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        AdCenter.onBackPressed();
        super.onBackPressed();
    }
}
