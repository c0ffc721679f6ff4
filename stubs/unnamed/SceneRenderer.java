// Stand-in for the GPU's shader model renderer: it takes each model to draw at
// GameEntity.transformStack's transform, and puts no pixels.
package unnamed;

public class SceneRenderer {
    public static final SceneRenderer instance = new SceneRenderer();

    public void render(Model model) {
    }

    /**
     * Draws tinted with GameConfig.defaultPalette[frame] and returns frame, as Model.renderFrame
     * does.
     */
    public int renderFrame(Model model, int frame) {
        return frame;
    }
}
