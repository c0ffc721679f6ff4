/*
 * Interpolates one value from valueStart to valueEnd while the target's time lies inside the
 * window, and drawEnd sets the end value.
 */
package unnamed;

public class RangeTween implements Animation {

    private float rangeStart;
    private float rangeEnd;
    private float rangeLength;
    private float valueStart;
    private float valueDelta;

    public RangeTween(float rangeStart, float rangeEnd, float valueStart, float valueEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        // rangeLength is computed once here and divides the elapsed time in drawFrame.
        this.rangeLength = rangeEnd - rangeStart;
        this.valueStart = valueStart;
        this.valueDelta = valueEnd - valueStart;
    }

    protected void drawValue(DrawTarget target, float value) {
        target.setValue(value);
    }

    /**
     * Changes only the endpoints and keeps the time window, so a running tween moves toward the
     * new values from its current fraction.
     */
    public void setTarget(float valueStart, float valueEnd) {
        this.valueStart = valueStart;
        this.valueDelta = valueEnd - valueStart;
    }

    /**
     * Subclass hook; the base ignores f and writes the value.
     */
    protected void drawInterpolated(DrawTarget target, float f, float value) {
        target.setValue(value);
    }

    @Override
    public void drawFrame(DrawTarget target) {
        float time = target.getTime();
        // Open at both ends: times equal to rangeStart or rangeEnd write nothing.
        if (time > rangeStart && time < rangeEnd) {
            float f = MathHelper.fraction(time - rangeStart, rangeLength);
            drawInterpolated(target, f, valueStart + valueDelta * f);
        }
    }

    @Override
    public void drawEnd(DrawTarget target) {
        // drawEnd applies the end value, valueStart + valueDelta.
        drawValue(target, valueStart + valueDelta);
    }

}
