/*
 * Tweens a pair of values across a time window and writes them to a DrawTarget. Inside the window
 * each frame gets the interpolated pair, and drawEnd writes the end pair.
 */
package unnamed;

public class PairTween implements Animation {

    private float spanX;
    private float spanY;

    private float startX;
    private float startY;

    private float rangeStart;
    private float rangeEnd;
    private float rangeLength;


    public PairTween(float rangeStart, float rangeEnd, float startX, float endX) {
        this.startX = startX;
        this.spanX = endX - startX;

        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.rangeLength = rangeEnd - rangeStart;

        // The Y pair is set from startX and endX, so both values passed to setValues are equal.
        this.startY = startX;
        this.spanY = endX - startX;
    }


    protected void drawAt(DrawTarget target, float x, float y) {
        target.setValues(x, y);
    }

    /**
     * @param target Where to draw
     * @param f Progress
     */
    protected void drawSegment(DrawTarget target, float f, float x, float y) {
        target.setValues(x, y);
    }

    @Override
    public void drawFrame(DrawTarget target) {
        float time = target.getTime();
        // The window is open at both ends, so at exactly rangeStart or rangeEnd nothing is written
        // and drawEnd covers the end.
        if (time > rangeStart && time < rangeEnd) {
            float f = MathHelper.fraction(time - rangeStart, rangeLength);
            drawSegment(target, f, startY + spanY * f, startX + spanX * f);
        }
    }

    @Override
    public void drawEnd(DrawTarget target) {
        drawAt(target, startY + spanY, startX + spanX);
    }
}
