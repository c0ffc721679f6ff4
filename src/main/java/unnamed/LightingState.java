package unnamed;

public class LightingState {

    static GlApi gl;

    /**
     * These static arrays are passed to the light on every enable(), so editing them changes what
     * later calls apply.
     */
    protected static float[] ambientLight = { 1.0f, 1.0f, 1.0f, 1.0f };
    protected static float[] diffuseLight = { 1.0f, 1.0f, 1.0f, 1.0f };
    protected static float[] specularLight = { 1.0f, 1.0f, 1.0f, 1.0f };

    /**
     * Must run before enable() or disable(), since both use the context captured here.
     */
    public static void init() {
        LightingState.gl = Game.gl;
    }

    // fixed-function state: culling, depth test, blending, smooth shading and one light
    public static void enable() {
        LightingState.gl.glTexEnvf(8960, 8704, 7681.0f);
        LightingState.gl.glEnable(2884);
        LightingState.gl.glCullFace(1029);

        LightingState.gl.glEnable(2929);

        LightingState.gl.glEnable(3042);
        LightingState.gl.glBlendFunc(770, 771);

        LightingState.gl.glShadeModel(7425);

        LightingState.gl.glEnable(2903);

        LightingState.gl.glLightModelf(2898, 4610.0f);

        LightingState.gl.glEnable(2896);

        LightingState.gl.glEnable(16384);

        LightingState.gl.glLightfv(16384, 4609, LightingState.diffuseLight, 0);

        LightingState.gl.glLightfv(16384, 4608, LightingState.ambientLight, 0);

        LightingState.gl.glLightfv(16384, 4610, LightingState.specularLight, 0);
    }

    public static void disable() {
        LightingState.gl.glDisable(2896);

        LightingState.gl.glDisable(16384);

        LightingState.gl.glDisable(2884);

        LightingState.gl.glDisable(3042);

        LightingState.gl.glDisable(2929);
    }
}
