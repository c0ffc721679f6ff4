// Stand-in for the GPU render state the menu's models are drawn with: it takes apply.
package unnamed;

public class RenderStates {
    public static final RenderStates defaults = new RenderStates();

    public void apply() {
    }
}
