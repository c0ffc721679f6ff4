/*
 * update derives the projection and view from CameraConfig's statics using a scratch libGDX
 * matrix, copies the raw values into its own Matrix4s and recombines them. setProjection replaces
 * only the projection. apply sends the projection and view to the fixed-function GL as separate
 * stacks, not as the combined matrix.
 */
package unnamed;

import static android.opengl.GLES10.GL_MODELVIEW;
import static android.opengl.GLES10.GL_PROJECTION;

import com.badlogic.gdx.math.Vector3;

/**
 * The perspective camera that CameraConfig describes.
 */
public class Camera {
    final Matrix4 projection = new Matrix4();
    final Matrix4 view = new Matrix4();
    /**
     * projection x view, kept current by update and setProjection.
     */
    public final Matrix4 combined = new Matrix4();
    /**
     * Reused on each update to avoid allocating. Each result is copied out through val at once, so
     * one scratch matrix serves both the projection and the view.
     */
    private final com.badlogic.gdx.math.Matrix4 work = new com.badlogic.gdx.math.Matrix4();
    private final Vector3 eye = new Vector3();
    private final Vector3 target = new Vector3();
    private final Vector3 up = new Vector3();

    /**
     * Rebuilds the projection and the view from CameraConfig, so a projection set with
     * setProjection lasts only until the next update.
     */
    public void update() {
        Vec3 position = CameraConfig.eyePosition;
        Vec3 direction = CameraConfig.lookDirection;
        Vec3 upDirection = CameraConfig.upDirection;
        projection.set(work.setToProjection(CameraConfig.near, CameraConfig.far, CameraConfig.fieldOfView, CameraConfig.aspectRatio).val);
        eye.set(position.x, position.y, position.z);
        // setToLookAt wants a point, so the target is the eye plus the look direction.
        target.set(eye).add(direction.x, direction.y, direction.z);
        view.set(work.setToLookAt(eye, target, up.set(upDirection.x, upDirection.y, upDirection.z)).val);
        combine();
    }

    public void setProjection(Matrix4 matrix) {
        projection.set(matrix.val);
        combine();
    }

    private void combine() {
        combined.set(projection.val);
        // libGDX's static mul stores the product of its two arguments in the first, so combined
        // becomes projection times view.
        com.badlogic.gdx.math.Matrix4.mul(combined.val, view.val);
    }

    /**
     * Loads the projection and the view into the fixed-function GL.
     */
    public void apply(GlApi gl) {
        // Projection and view go into their own GL matrix stacks, and the mode is left as
        // modelview afterwards.
        gl.glMatrixMode(GL_PROJECTION);
        gl.glLoadMatrixf(projection.val, 0);
        gl.glMatrixMode(GL_MODELVIEW);
        gl.glLoadMatrixf(view.val, 0);
    }
}
