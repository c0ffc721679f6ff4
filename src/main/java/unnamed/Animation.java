/*
 * Contract for animations that draw a frame or their end state onto a DrawTarget.
 */
package unnamed;

public interface Animation {

    void drawFrame(DrawTarget target);
    void drawEnd(DrawTarget target);

}
