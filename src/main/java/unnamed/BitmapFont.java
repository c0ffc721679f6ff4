/*
 * Parses the .fnt through libGDX's BitmapFontData and wraps the first page image in a
 * CachedTexture region. layout is the one walk over the text: getBounds runs it with no batch to
 * measure, and draw runs it with a batch to emit glyphs, so measured and drawn widths agree. The
 * scale lives in data, so setScale affects both. setFixedWidthGlyphs edits the parsed glyph
 * metrics in place, which changes every later layout.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;

/**
 * A BMFont (.fnt) font with a single page. Metrics come from the file through libGDX's parser and
 * are scaled by the current scale; text is drawn glyph by glyph into a Batch, with (x, y) the left
 * end of the line's top.
 */
public class BitmapFont {
    private final BitmapFontData data;
    /**
     * Moved to each glyph of the page in turn while drawing.
     */
    private final TextureRegion glyphRegion;
    private final Mode color = new Mode(Mode.WHITE);
    private final TextBounds bounds = new TextBounds();

    public BitmapFont(TextureSource fontFile, boolean flip) {
        data = new BitmapFontData(fontFile.file, flip);
        // Only the first page image is loaded, and glyphRegion is a region of it.
        glyphRegion = new TextureRegion(new CachedTexture(Game.files.resolve(data.imagePaths[0]), false, false));
    }

    /**
     * Sets the scale; 1 is the size in the file.
     */
    public void setScale(float scale) {
        data.setScale(scale);
    }

    /**
     * The scale.
     */
    public float getScale() {
        return data.scaleX;
    }

    /**
     * The line height at the current scale.
     */
    public float getLineHeight() {
        return data.lineHeight;
    }

    /**
     * Sets the colour text is drawn in.
     */
    public void setColor(Mode colour) {
        color.set(colour);
    }

    /**
     * Measures text at the current scale. The same bounds object is returned each call.
     */
    public TextBounds getBounds(CharSequence text) {
        // Laying out from origin 0 with a null batch yields only the width. The next call
        // overwrites the shared bounds, so read the width before measuring again.
        bounds.width = layout(null, text, 0, 0);
        return bounds;
    }

    /**
     * Draws text into a batch between its begin and end.
     */
    public void draw(Batch batch, CharSequence text, float x, float y) {
        layout(batch, text, x, y);
    }

    /**
     * Gives each of these glyphs the widest advance among them, centring the narrower ones, so
     * that changing digits do not shift the text.
     */
    public void setFixedWidthGlyphs(String glyphs) {
        // Characters the font lacks are skipped in both passes, and widest stays 0 if none are
        // found.
        int widest = 0;
        for (int i = 0; i < glyphs.length(); i++) {
            Glyph glyph = data.getGlyph(glyphs.charAt(i));
            if (glyph != null) {
                widest = Math.max(widest, glyph.xadvance);
            }
        }
        for (int i = 0; i < glyphs.length(); i++) {
            Glyph glyph = data.getGlyph(glyphs.charAt(i));
            if (glyph != null) {
                // Example: widest 20 and advance 14 give xoffset plus 3 and advance 20. With
                // advance 15, integer division gives plus 2, so odd gaps lean left.
                glyph.xoffset += (widest - glyph.xadvance) / 2;
                glyph.xadvance = widest;
                // With no kerning table, getKerning finds no pair starting at these glyphs, so
                // neighbours cannot nudge the fixed-width text.
                glyph.kerning = null;
            }
        }
    }

    /**
     * Walks the glyphs of text from x, drawing each into batch unless it is null, and returns the
     * width: the advances and kernings at the current scale. Characters the font lacks are skipped.
     */
    private float layout(Batch batch, CharSequence text, float x, float y) {
        float penX = x;
        Glyph previous = null;
        for (int i = 0; i < text.length(); i++) {
            Glyph glyph = data.getGlyph(text.charAt(i));
            if (glyph == null) {
                continue;
            }
            if (previous != null) {
                // The kerning between the previous glyph and this character is added before the
                // glyph is placed. A skipped character does not clear previous, so the pair spans
                // it.
                penX += previous.getKerning(text.charAt(i)) * data.scaleX;
            }
            if (batch != null) {
                // One shared region is moved onto this glyph's rectangle in the page just before
                // each draw.
                glyphRegion.x = glyph.srcX;
                glyphRegion.y = glyph.srcY;
                glyphRegion.width = glyph.width;
                glyphRegion.height = glyph.height;
                // Offsets and size are scaled the same way as the advances, so the drawn text
                // matches the measured width.
                batch.draw(glyphRegion, penX + glyph.xoffset * data.scaleX, y + glyph.yoffset * data.scaleY, glyph.width * data.scaleX, glyph.height * data.scaleY, 0, false, false, color, 1);
            }
            penX += glyph.xadvance * data.scaleX;
            previous = glyph;
        }
        // Example: "ab" at scale 2 with advances 10 and 12 and no kerning gives 20 plus 24, a
        // width of 44.
        return penX - x;
    }

    /**
     * The size of measured text.
     */
    public static class TextBounds {
        public float width;
    }
}
