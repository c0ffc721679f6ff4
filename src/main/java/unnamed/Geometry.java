/*
 * Holds two stateless tests: segment crossing by solving both lines' parameters, and box overlap
 * by comparing edges.
 */
package unnamed;

/**
 * Intersection tests in 2D.
 */
public class Geometry {

    /**
     * Whether segment p1-p2 crosses segment q1-q2, end points included. When they cross and
     * intersection is not null, it receives the crossing point. Parallel segments never cross.
     */
    public static boolean segmentsIntersect(Vec2 p1, Vec2 p2, Vec2 q1, Vec2 q2, Vec2 intersection) {
        // d is the cross product of the two directions; it is zero for parallel and for collinear
        // segments, so even overlapping collinear segments return false.
        float d = (q2.y - q1.y) * (p2.x - p1.x) - (q2.x - q1.x) * (p2.y - p1.y);
        if (d == 0) {
            return false;
        }
        float dx = p1.x - q1.x;
        float dy = p1.y - q1.y;
        // ua runs along p1-p2 and ub along q1-q2; both must lie in [0, 1].
        float ua = ((q2.x - q1.x) * dy - (q2.y - q1.y) * dx) / d;
        float ub = ((p2.x - p1.x) * dy - (p2.y - p1.y) * dx) / d;
        // Worked example: p1 (0, 0), p2 (2, 0), q1 (1, -1), q2 (1, 1) give d = 4 and ua = ub =
        // 0.5, so they cross at (1, 0).
        if (ua < 0 || ua > 1 || ub < 0 || ub > 1) {
            return false;
        }
        if (intersection != null) {
            intersection.set(p1.x + (p2.x - p1.x) * ua, p1.y + (p2.y - p1.y) * ua);
        }
        return true;
    }

    /**
     * Whether two boxes, each given by its lower-left corner and size, overlap. Boxes that only
     * touch do not.
     */
    public static boolean overlaps(float x1, float y1, float width1, float height1, float x2, float y2, float width2, float height2) {
        // Strict comparisons: a box at x 0 of width 1 and a box at x 1 share an edge, 1 > 1 fails,
        // so there is no overlap.
        return x1 < x2 + width2 && x1 + width1 > x2 && y1 < y2 + height2 && y1 + height1 > y2;
    }
}
