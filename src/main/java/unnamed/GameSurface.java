/*
 * Connects the end of model loading to the render thread by waking the loading screen's wait.
 */
package unnamed;

/**
 * The drawing surface's side of the loading handshake.
 */
public class GameSurface {

    /**
     * FruitManager calls this once its models are ready; a render thread parked in
     * RenderSyncScreen goes on.
     */
    public static void onModelsReady() {
        RenderSyncScreen.wakeRenderThread();
    }
}
