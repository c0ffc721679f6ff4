/*
 * Stores a matrix as a plain float array and does the arithmetic by copying val into a libGDX
 * Matrix4, applying the operation there and copying the 16 results back. TransformStack builds its
 * model transform through these calls.
 */
package unnamed;

/**
 * A 4x4 matrix in column-major order, as GL takes it. A new one is the identity.
 */
public class Matrix4 {
    public final float[] val = new float[16];
    /**
     * One scratch matrix serves every operation, so no call allocates; between calls only val
     * holds state.
     */
    private final com.badlogic.gdx.math.Matrix4 work = new com.badlogic.gdx.math.Matrix4();

    public Matrix4() {
        val[0] = val[5] = val[10] = val[15] = 1;
    }

    public Matrix4 set(float[] values) {
        // values needs at least 16 entries; fewer makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(values, 0, val, 0, 16);
        return this;
    }

    public Matrix4 idt() {
        return set(work.idt().val);
    }

    /**
     * translate, rotate and scale multiply on the right, as glTranslatef, glRotatef and glScalef
     * do.
     */
    public Matrix4 translate(float x, float y, float z) {
        return set(work.set(val).translate(x, y, z).val);
    }

    public Matrix4 rotate(float axisX, float axisY, float axisZ, float degrees) {
        return set(work.set(val).rotate(axisX, axisY, axisZ, degrees).val);
    }

    public Matrix4 scale(float x, float y, float z) {
        return set(work.set(val).scale(x, y, z).val);
    }
}
