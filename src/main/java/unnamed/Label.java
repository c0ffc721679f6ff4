/*
 * Keeps a stored tint apart from a scratch colour, so each draw can scale alpha without changing
 * the tint.
 */
package unnamed;

/**
 * Text drawn in the HUD's digit font (GameAssets.digitFontB) in a tint.
 */
public class Label {
    final Mode tint = new Mode(Mode.WHITE);
    final Mode drawColor = new Mode(Mode.WHITE);

    public void setTint(Mode tint) {
        this.tint.set(tint);
    }

    /**
     * Draws text with its top-left end at (x, y), at the font scale given and the tint's alpha
     * times alpha. The HUD sets the font's scale and colour again before it draws.
     */
    void draw(Batch batch, CharSequence text, float x, float y, float scale, float alpha) {
        drawColor.set(tint);
        // Worked example: a tint alpha of 0.8 drawn with alpha 0.5 gives 0.4.
        drawColor.alpha *= alpha;
        GameAssets.digitFontB.setColor(drawColor);
        // The font is shared, so its colour and scale stay as set here for the next caller.
        GameAssets.digitFontB.setScale(scale);
        GameAssets.digitFontB.draw(batch, text, x, y);
    }
}
