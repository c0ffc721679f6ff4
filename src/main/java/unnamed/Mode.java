/*
 * Holds a mutable RGBA colour, plus a palette of shared constants used for drawing. The constants
 * are final references to objects whose fields are public, so calling set or writing a field on
 * one changes it for every user. Holders that will change their colour copy a constant first with
 * the copy constructor, as Sprite does with WHITE.
 */
package unnamed;

/**
 * An RGBA colour, each component from 0 to 1.
 */
public class Mode {
    public static final Mode WHITE = new Mode(1, 1, 1, 1);
    public static final Mode BLACK = new Mode(0, 0, 0, 1);
    public static final Mode LIGHT_GRAY = new Mode(0.75f, 0.75f, 0.75f, 1);
    public static final Mode RED = new Mode(1, 0, 0, 1);
    public static final Mode GREEN = new Mode(0, 1, 0, 1);
    public static final Mode YELLOW = new Mode(1, 1, 0, 1);
    public static final Mode DARK = new Mode(0.25f, 0.25f, 0.25f, 1);
    public static final Mode LIGHT = new Mode(0.9f, 0.9f, 0.9f, 1);
    public static final Mode DEFAULT = new Mode(0.8f, 0.8f, 0.8f, 1);
    public static final Mode ALTERNATE = new Mode(0.6f, 0.6f, 0.6f, 1);
    public static final Mode PRIMARY = new Mode(0, 0.5f, 1, 1);
    public static final Mode HIGHLIGHT = new Mode(1, 0.85f, 0, 1);
    public static final Mode ACCENT = new Mode(1, 0, 1, 1);
    public static final Mode BORDER = new Mode(0.5f, 0.5f, 0.5f, 1);
    public static final Mode BOMB = new Mode(0.2f, 0.2f, 0.2f, 1);
    public static final Mode DIAMOND = new Mode(0, 0.8f, 1, 1);
    /**
     * Black at half alpha, so with alpha blending half of what lies behind shows through.
     */
    public static final Mode BAR_BASE = new Mode(0, 0, 0, 0.5f);
    /**
     * This and the next two run red-orange, orange, green.
     */
    public static final Mode BAR_LOW = new Mode(1, 0.2f, 0, 1);
    public static final Mode BAR_MEDIUM = new Mode(1, 0.6f, 0, 1);
    public static final Mode BAR_HIGH = new Mode(0.2f, 0.8f, 0.2f, 1);
    public static final Mode BAR_EMPTY = new Mode(0.3f, 0.3f, 0.3f, 1);
    public static final Mode PALETTE_1 = new Mode(1, 0.5f, 0.5f, 1);
    public static final Mode PALETTE_2 = new Mode(0.5f, 1, 0.5f, 1);
    public static final Mode PALETTE_3 = new Mode(0.5f, 0.5f, 1, 1);
    public static final Mode PALETTE_4 = new Mode(1, 1, 0.5f, 1);
    public static final Mode PALETTE_5 = new Mode(0.5f, 1, 1, 1);
    public static final Mode OFF_WHITE = new Mode(0.95f, 0.95f, 0.95f, 1);
    public static final Mode GOLD = new Mode(1, 0.9f, 0.4f, 1);
    public static final Mode LIGHT_GREEN = new Mode(0.4f, 1, 0.4f, 1);
    public static final Mode PINK = new Mode(1, 0.7f, 0.7f, 1);
    public static final Mode LIGHT_BLUE = new Mode(0.7f, 0.7f, 1, 1);
    /**
     * Black at 0.4 alpha: with alpha blending, 60% of what lies behind shows through.
     */
    public static final Mode OVERLAY = new Mode(0, 0, 0, 0.4f);

    public float red;
    public float green;
    public float blue;
    public float alpha;

    public Mode(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * Copies the four values, so later changes to either object leave the other alone.
     */
    public Mode(Mode colour) {
        this(colour.red, colour.green, colour.blue, colour.alpha);
    }

    /**
     * Copies the values rather than keeping colour, so the source may change afterwards without
     * effect here.
     */
    public void set(Mode colour) {
        red = colour.red;
        green = colour.green;
        blue = colour.blue;
        alpha = colour.alpha;
    }
}
