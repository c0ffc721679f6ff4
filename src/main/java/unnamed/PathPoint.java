package unnamed;

/**
 * A point of the sword's path.
 */
public class PathPoint extends Vec2 {
}
