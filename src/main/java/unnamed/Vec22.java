/*
 * Vec22 is a drawable width and height pair that draws by handing MathHelper.vector of the two
 * values to the target.
 */
package unnamed;

public class Vec22 implements Drawable {

    private float width;
    private float height;

    @Override
    public Drawable duplicate() {
        return copy();
    }

    public Vec22 copy() {
        return new Vec22(width, height);
    }

    /**
     * A single side gives a square.
     */
    public Vec22(float side) {
        this.width = side;
        this.height = side;
    }

    public Vec22(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(DrawTarget target) {
        target.setVector(MathHelper.vector(width, height));
    }

}
