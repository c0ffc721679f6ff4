/*
 * Offers only the filled-rectangle kind, so every shape drawn is filled.
 */
package unnamed;

/**
 * What ShapeRenderer draws between begin and end.
 */
public enum ShapeType {
    FilledRectangle
}
