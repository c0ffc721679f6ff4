/*
 * Every instance shares the same static per-pointer arrays. touchDown seeds a pointer's last
 * position so its first drag measures from the touch point; touchUp and keys pass straight
 * through.
 */
package unnamed;

import com.badlogic.gdx.InputAdapter;

/**
 * Game2's input processor: hands libGDX's touches and keys to the current screen. Before that it
 * keeps what the screens read back: the touch-down point (GameLogic.touchDownPoint, y from the
 * bottom) and the direction each pointer was last dragged in (GameLogic.pointerAngle).
 */
class InputDispatcher extends InputAdapter {
    /**
     * libGDX's Android input tracks at most 20 pointers.
     */
    static final int MAX_POINTERS = 20;
    static final float[] lastX = new float[MAX_POINTERS];
    static final float[] lastY = new float[MAX_POINTERS];
    /**
     * Degrees, counter-clockwise from the x axis, with y up.
     */
    static final float[] angles = new float[MAX_POINTERS];

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Screen y counts from the top, so it is flipped: on a 480-pixel-high screen a touch at y
        // 100 is stored as 380.
        GameLogic.touchDownPoint.set(screenX, Game.graphics.getHeight() - screenY);
        // pointer must be below MAX_POINTERS or these arrays throw.
        lastX[pointer] = screenX;
        lastY[pointer] = screenY;
        return Game2.screen.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // A drag that did not move keeps the previous angle instead of taking atan2 of zero
        // lengths.
        if (screenX != lastX[pointer] || screenY != lastY[pointer]) {
            // Screen y grows downwards, so lastY - screenY points up: a drag from (100, 200) to
            // (110, 190) gives 45 degrees.
            angles[pointer] = MathHelper.atan2Deg(lastY[pointer] - screenY, screenX - lastX[pointer]);
            lastX[pointer] = screenX;
            lastY[pointer] = screenY;
        }
        return Game2.screen.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return Game2.screen.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean keyDown(int keyCode) {
        return Game2.screen.keyDown(keyCode);
    }

    @Override
    public boolean keyUp(int keyCode) {
        return Game2.screen.keyUp(keyCode);
    }
}
