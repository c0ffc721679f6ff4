package com.instlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Game2;

/** The start as a user sees it: FruitSwordApp opens, the game runs frames inside the ad wrapper. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsGameInsideAdWrapper() {
        GameRunner run = new GameRunner();
        long firstFrame = Gdx.graphics.getFrameId();
        run.frames(5, 20);

        assertTrue(Gdx.app.getApplicationListener() instanceof Game2);
        assertSame(run.app, Game2.context);
        assertEquals(firstFrame + 5, Gdx.graphics.getFrameId());
        ViewGroup content = run.app.findViewById(android.R.id.content);
        RelativeLayout wrapper = (RelativeLayout) content.getChildAt(0);
        assertSame(run.graphics.getView(), wrapper.getChildAt(0));
        System.out.println("start: " + Gdx.app.getApplicationListener().getClass().getSimpleName()
                + " created, " + (Gdx.graphics.getFrameId() - firstFrame) + " frames rendered inside "
                + wrapper.getClass().getSimpleName() + " with " + wrapper.getChildCount() + " views");
    }
}
