/*
 * A Drawable passes its value out through draw rather than returning it.
 */
package unnamed;

/**
 * A value that draws itself into a DrawTarget and can be copied.
 */
public interface Drawable {

    Drawable duplicate();

    void draw(DrawTarget target);
}
