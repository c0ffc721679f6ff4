// Stand-in for the GPU shader program the menu's models are drawn with: it takes begin and end.
package unnamed;

public class Shaders {
    public static final Shaders main = new Shaders();

    public void begin() {
    }

    public void end() {
    }
}
