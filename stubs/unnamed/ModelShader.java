// Stand-in for the GPU shader program the game's models are drawn with: it takes begin.
package unnamed;

public class ModelShader {
    public static final ModelShader instance = new ModelShader();

    public void begin() {
    }
}
