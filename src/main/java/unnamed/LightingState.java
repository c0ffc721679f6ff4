/*
 * Switches the fixed-function OpenGL ES 1.0 pipeline between a lit 3D state and a plain one. init
 * copies the shared GlApi from Game.gl into a static field. enable turns on culling, depth test,
 * alpha blending, smooth shading, colour material, lighting and light 0, and feeds light 0 the
 * three colour arrays. disable turns off only lighting, light 0, culling, blending and depth
 * testing. Both use the static gl field, so init has to run before either.
 */
package unnamed;

import static android.opengl.GLES10.GL_AMBIENT;
import static android.opengl.GLES10.GL_BACK;
import static android.opengl.GLES10.GL_BLEND;
import static android.opengl.GLES10.GL_COLOR_MATERIAL;
import static android.opengl.GLES10.GL_CULL_FACE;
import static android.opengl.GLES10.GL_DEPTH_TEST;
import static android.opengl.GLES10.GL_DIFFUSE;
import static android.opengl.GLES10.GL_LIGHT0;
import static android.opengl.GLES10.GL_LIGHTING;
import static android.opengl.GLES10.GL_LIGHT_MODEL_TWO_SIDE;
import static android.opengl.GLES10.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES10.GL_REPLACE;
import static android.opengl.GLES10.GL_SMOOTH;
import static android.opengl.GLES10.GL_SPECULAR;
import static android.opengl.GLES10.GL_SRC_ALPHA;
import static android.opengl.GLES10.GL_TEXTURE_ENV;
import static android.opengl.GLES10.GL_TEXTURE_ENV_MODE;

public class LightingState {

    /**
     * Stays null until init runs; enable and disable dereference it without a check.
     */
    static GlApi gl;

    /**
     * All three light colours are full-intensity white RGBA, and enable passes each to light 0
     * with array offset 0.
     */
    protected static float[] ambientLight = { 1.0f, 1.0f, 1.0f, 1.0f };
    protected static float[] diffuseLight = { 1.0f, 1.0f, 1.0f, 1.0f };
    protected static float[] specularLight = { 1.0f, 1.0f, 1.0f, 1.0f };

    public static void init() {
        LightingState.gl = Game.gl;
    }

    // fixed-function state: culling, depth test, blending, smooth shading and one light
    public static void enable() {
        // GL_REPLACE makes the texture colour replace the incoming fragment colour instead of
        // modulating it.
        LightingState.gl.glTexEnvf(GL_TEXTURE_ENV, GL_TEXTURE_ENV_MODE, GL_REPLACE);
        LightingState.gl.glEnable(GL_CULL_FACE);
        LightingState.gl.glCullFace(GL_BACK);

        LightingState.gl.glEnable(GL_DEPTH_TEST);

        LightingState.gl.glEnable(GL_BLEND);
        LightingState.gl.glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);

        LightingState.gl.glShadeModel(GL_SMOOTH);

        LightingState.gl.glEnable(GL_COLOR_MATERIAL);

        LightingState.gl.glLightModelf(GL_LIGHT_MODEL_TWO_SIDE, 4610.0f);

        LightingState.gl.glEnable(GL_LIGHTING);

        LightingState.gl.glEnable(GL_LIGHT0);

        LightingState.gl.glLightfv(GL_LIGHT0, GL_DIFFUSE, LightingState.diffuseLight, 0);

        LightingState.gl.glLightfv(GL_LIGHT0, GL_AMBIENT, LightingState.ambientLight, 0);

        LightingState.gl.glLightfv(GL_LIGHT0, GL_SPECULAR, LightingState.specularLight, 0);
    }

    /**
     * Leaves the texture environment, shade model, colour material and blend function as enable
     * set them.
     */
    public static void disable() {
        LightingState.gl.glDisable(GL_LIGHTING);

        LightingState.gl.glDisable(GL_LIGHT0);

        LightingState.gl.glDisable(GL_CULL_FACE);

        LightingState.gl.glDisable(GL_BLEND);

        LightingState.gl.glDisable(GL_DEPTH_TEST);
    }
}
