/*
 * Holds three mutable static defaults: width 128, height 64, offset 0.
 */
package unnamed;

public class ViewDimensions {

    public static float defaultWidth = 128.0f;
    public static float defaultHeight = 64.0f;
    public static float defaultOffset = 0.0f;
}
