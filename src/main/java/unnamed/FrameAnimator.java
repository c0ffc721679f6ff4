/*
 * FrameAnimator plays an array of texture regions through one sprite for a limited hold time.
 * extendHold starts playback and lengthens the hold, and endHold cuts the hold to just past the
 * current time. animate advances elapsed time, picks a frame by ping-pong, looping or clamping,
 * and stops once elapsed reaches the hold. When stopped it shows frame 0, so the array needs at
 * least one frame.
 */
package unnamed;

public class FrameAnimator {

    static final float MIN_ANIMATION_TIME = 1f;

    float holdTime = 1f;
    TextureRegion[] frames;
    boolean looping;
    boolean pingPong;
    int direction;
    boolean playing;
    float frameLength;
    float elapsed;

    Sprite renderer;

    public FrameAnimator(TextureRegion[] region) {
        this.frames = region;
        looping = true;
        pingPong = false;
        direction = 1;
        playing = false;
        frameLength = GameConfig.ANIMATION_PER_FRAME_TIME;
        elapsed = 0;
        renderer = new Sprite(this.frames[0]);
    }

    public void drawAt(float x, float y, float width, float height) {
        SpriteDrawer.setBounds(renderer, x, y, width, height);
    }

    /**
     * Each call adds one MIN_ANIMATION_TIME, so the first call after stop gives a hold of 2.
     */
    public void extendHold() {
        playing = true;
        holdTime += MIN_ANIMATION_TIME;
    }

    public void endHold() {
        // Example: at elapsed 2.3 the hold becomes 2.5, so playback stops within a fifth of
        // MIN_ANIMATION_TIME.
        holdTime = elapsed + MIN_ANIMATION_TIME / 5;
    }

    public void stop() {
        playing = false;
        holdTime = MIN_ANIMATION_TIME;
        elapsed = 0;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void animate(Batch batch, float deltaTime) {
        int i;
        if (playing) {
            if (pingPong) {
                deltaTime *= direction;
            }
            elapsed += deltaTime;
            // Example: frameLength 0.1 and elapsed 0.35 give frame 3.
            i = (int) (elapsed / frameLength);
            if (pingPong) {
                if (i >= this.frames.length) {
                    i = this.frames.length - 2;
                    direction = -1;
                }
                if (i < 0) {
                    i = 1;
                    direction = 1;
                }
            } else if (looping) {
                // Past the last frame, playback wraps round to frame 0.
                i %= this.frames.length;
            } else if (i >= this.frames.length) {
                i = this.frames.length - 1;
            }
            // The frame picked above is still drawn in this call, and the next call shows frame 0.
            if (elapsed >= holdTime) {
                this.stop();
            }
        } else {
            i = 0;
        }
        renderer.setRegion(this.frames[i]);
        renderer.draw(batch);
    }

}
