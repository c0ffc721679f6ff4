/*
 * Wraps one constant; scaled multiplies without changing it, so a value of 4 scaled by 0.5 gives
 * 2.
 */
package unnamed;

/**
 * A tuning value of the split physics (Game2.sliceForce, Game2.gravity), in world units.
 */
public class ScaledValue {
    final float value;

    public ScaledValue(float value) {
        this.value = value;
    }

    public float get() {
        return value;
    }

    public float scaled(float factor) {
        return value * factor;
    }
}
