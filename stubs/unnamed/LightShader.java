// Stand-in for the GPU shader state that lights the game's models: it takes apply.
package unnamed;

public class LightShader {
    public static final LightShader instance = new LightShader();

    public void apply() {
    }
}
