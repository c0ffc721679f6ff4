/*
 * Draws a thin filled border around the world area. capture must run first, because drawBorder
 * uses the shape renderer and world size that capture stores. drawBorder updates the camera,
 * switches to Game.projection when the viewport is not landscape, and then draws the four edges.
 */
package unnamed;

public class FrameBorder {

    static ShapeRenderer canvas;
    static ShapeRenderer overlay;
    static float width;
    static float height;

    static final float lineThickness = 2;

    public static void capture() {
        canvas = Game2.shapes;
        overlay = Game2.shapesOverlay;
        width = Game.viewport.getWorldWidth();
        height = Game.viewport.getWorldHeight();
    }

    public static void drawBorder() {
        Game2.camera.update();
        if (!Game.viewport.isLandscape()) {
            Game2.camera.setProjection(Game.projection);
        }
        canvas.setProjectionMatrix(Game2.camera.combined);
        canvas.begin(ShapeType.FilledRectangle);
        canvas.setColor(Mode.BORDER);
        // Bottom, left, right and top strips, each lineThickness wide, all inside the world
        // rectangle.
        canvas.rect(0, 0, width, lineThickness);
        canvas.setColor(Mode.BORDER);
        canvas.rect(0, 0, lineThickness, height);
        canvas.setColor(Mode.BORDER);
        canvas.rect(width - lineThickness, 0, lineThickness, height);
        canvas.setColor(Mode.BORDER);
        canvas.rect(0, height - lineThickness, width, lineThickness);
        canvas.end();

    }
}
