/*
 * Accumulates translate, rotate and scale into one Matrix4 that callers read through transform.
 * Nothing is undone except by reset, which returns it to the identity, so each model needs a reset
 * before its own calls.
 */
package unnamed;

/**
 * The model transform of the shader path, built the way the fixed-function calls build theirs:
 * each call multiplies the current matrix on the right, so the last call applies to the model
 * first.
 */
public class TransformStack {
    public final Matrix4 transform = new Matrix4();

    public void reset() {
        transform.idt();
    }

    /**
     * Example: translate(5, 0, 0) then scale(2) takes the model point (1, 0, 0) to (7, 0, 0),
     * because the point is scaled first and then moved.
     */
    public void translate(float x, float y, float z) {
        transform.translate(x, y, z);
    }

    /**
     * Axis first and angle last, unlike glRotatef.
     */
    public void rotate(float axisX, float axisY, float axisZ, float degrees) {
        transform.rotate(axisX, axisY, axisZ, degrees);
    }

    public void rotate(Vec3 axis, float degrees) {
        rotate(axis.x, axis.y, axis.z, degrees);
    }

    public void scale(float factor) {
        scale(factor, factor, factor);
    }

    public void scale(float x, float y, float z) {
        transform.scale(x, y, z);
    }
}
