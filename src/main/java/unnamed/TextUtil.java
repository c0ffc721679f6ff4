/*
 * Text helpers around BitmapFont. measureWidth truncates the measured width to an int.
 * getLineHeight divides out the font's current scale, giving the height per unit of scale.
 * drawCentered raises y by 0.4 of that height times scale and wraps the draw in its own begin and
 * end calls on the batch.
 */
package unnamed;

public class TextUtil {
    static final float FONT_MAGIC_NUMBER = 0.4F;

    public static int measureWidth(CharSequence text, BitmapFont font) {
        return (int)font.getBounds(text).width;
    }

    public static void drawCentered(BitmapFont font, Batch batch, CharSequence text, float scale, float x, float y) {
        // Only y is shifted and x is used as given. Example: a unit line height of 20 at scale 0.5
        // raises y by 4.
        float drawY = offsetY(y, scale, getLineHeight(font), 0.0F);
        batch.begin();
        font.draw(batch, text, x, drawY);
        batch.end();
    }

    public static float getLineHeight(BitmapFont font) {
        return font.getLineHeight() / font.getScale();
    }

    private static float offsetY(float y, float scale, float lineHeight, float offset) {
        return lineHeight * scale * FONT_MAGIC_NUMBER + y - offset;
    }
}
