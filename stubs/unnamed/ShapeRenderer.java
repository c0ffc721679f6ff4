// Stand-in for the GPU shape renderer: it takes begin, the shapes and end, and puts no pixels.
package unnamed;

public class ShapeRenderer {

    public void setProjectionMatrix(Matrix4 matrix) {
    }

    public void begin(ShapeType type) {
    }

    public void setColor(Mode colour) {
    }

    public void rect(float x, float y, float width, float height) {
    }

    public void end() {
    }
}
