/*
 * Draws an in-game HUD panel: an animated icon with the current score and a "Best:" line, an m:ss
 * timer, and a new-record row. In that row the text grows in before a tilted badge emerges and
 * pulses. The constructor calls initMetrics first, which writes the global SpriteDrawer.scale and
 * GameConfig.hudMargin, and then derives every size from them. Each animation needs its setup call
 * first: layout before updateAndDraw, initScore before drawTime, computeWidth before
 * drawNewRecord, and activate before the badge can appear. The fonts come from GameAssets and are
 * shared, so each draw rewrites their scale and colour, and resetFonts restores the colours.
 */
package unnamed;

public class NewRecordPanel {
    static final int minuteSecondsDistance = 0;
    /**
     * The badge pulse is clamped between MIN_NEW_RECORD_SCALE and this value, and computeOrbit
     * sizes the badge at this largest scale.
     */
    static final float MAX_NEW_RECORD_SCALE = 1.1F;
    static final float MIN_NEW_RECORD_SCALE = 0.8F;
    static final float SCALE_NEW_RECORD_PERIOD = 0.7F;
    /**
     * For this long after the badge appears, it grows quickly from 0.05 before it settles into the
     * slow pulse.
     */
    static final float NEW_RECORD_EMERGE_TIME = 0.3F;
    /**
     * Serves as both the time the row's font scale takes to grow to maxWidth and the delay before
     * the badge may appear.
     */
    static final float NEW_RECORD_SHOW_TIME = 1.0F;
    static final float expressSizeToFontSizeRatio = 1.1F;
    static final float FONT_MAGIC_NUMBER = 0.35F;
    /**
     * getRecordPosition overwrites and returns this shared object, so callers must copy it before
     * the next call.
     */
    static Vec2 scratchPoint = new Vec2();
    /**
     * Holds the badge centre, fixed on the first frame the badge qualifies and reused by every
     * later frame.
     */
    static Vec2 recordPos = new Vec2();
    TextBuffer titleText;
    TextBuffer valueText;
    TextBuffer labelText;
    TextBuffer digitsBuf2;
    TextBuffer digitBuf1;
    TextBuffer timeText;
    TextBuffer timeTextBuf;
    TextBuffer extraText;
    final TextBuffer colonText;
    final TextBuffer bestLabel;
    TextBuffer newRecordText;
    /**
     * getCenter reuses this array and overwrites it on each call.
     */
    float[] centerPos;
    boolean active;
    /**
     * Set to +1 while the badge scale rises and -1 while it falls.
     */
    float scaleDirection;
    /**
     * The tilt applied to the badge, which computeOrbit also uses to find how far the tilted badge
     * reaches.
     */
    float rotationAngle;
    float widthStep;
    /**
     * Holds "00" to "59", built once so drawTime never formats text per frame.
     */
    TextBuffer[] secondDigits;
    /**
     * Holds "0" to "8", which limits the timer to single-digit minutes.
     */
    TextBuffer[] minuteDigits;
    Batch topBatch;
    Batch batch;
    Mover newRecordIcon;
    BitmapFont font;
    float fontHeight;
    float titleFontScale;
    BitmapFont valueFont;
    float valueFontRatio;
    BitmapFont titleFont;
    float titleFontRatio;
    float[] secondWidths;
    float[] minuteWidths;
    float colonWidth;
    public FrameAnimator panelIcon;
    /**
     * Counts the hits of the play field.
     */
    public final Counter sliceCounter = new Counter();
    public Sprite panelSprite;
    final float rankFontScale;
    float slideOffset;
    float spaceBelow;
    float slideSpeed;
    float valueFontScale;
    float gap;
    float timeFontScale;
    float bestY;
    float bestLabelWidth;
    float targetY;
    float panelX;
    float margin;
    float iconSize;
    float rightX;
    float barY;
    float currentY;
    /**
     * The first frame that passes the delay sets recordPlaced, emergeTime below
     * NEW_RECORD_EMERGE_TIME selects recordEmerging, and later time selects recordScaled. Each
     * flag gates a one-time setup.
     */
    boolean recordPlaced;
    boolean recordEmerging;
    boolean recordScaled;
    float scaleSpeed;
    float elapsedTime;
    float emergeTime;
    /**
     * The height the badge's upper corner reaches above its centre when tilted at the largest
     * scale.
     */
    float orbitRadius;
    /**
     * drawNewRecord uses this as the value font's scale and grows it each frame until it reaches
     * maxWidth.
     */
    float animatedWidth;
    float widthSpeed;
    float maxWidth;
    float scaleFactor;
    float scoreY;
    float baseY;
    float scoreSpeed;
    float padding;
    float timeY;
    int seconds;
    int minutes;

    public NewRecordPanel() {
        this.titleFontScale = 1.0F;
        this.titleText = new TextBuffer();
        this.valueText = new TextBuffer();
        this.labelText = new TextBuffer();
        this.digitsBuf2 = new TextBuffer(2);
        this.digitBuf1 = new TextBuffer(1);
        this.timeText = new TextBuffer(2);
        this.timeTextBuf = new TextBuffer(2);
        this.extraText = new TextBuffer(2);
        this.colonText = new TextBuffer(':');
        this.bestLabel = new TextBuffer("Best:");
        this.newRecordText = new TextBuffer();
        this.centerPos = new float[2];
        this.active = false;
        this.scaleDirection = 1.0F;
        this.rotationAngle = 35.0F;
        this.widthStep = 0.2F;
        this.secondDigits = new TextBuffer[60];
        this.minuteDigits = new TextBuffer[9];
        this.secondWidths = new float[60];
        this.minuteWidths = new float[9];
        this.colonWidth = 0.0F;
        // Must run before the rest of this constructor, because it sets the global
        // SpriteDrawer.scale and GameConfig.hudMargin that the following layout reads.
        this.initMetrics();
        this.topBatch = Game2.topBatch;
        this.batch = Game2.batch;
        this.newRecordIcon = new Mover(GameAssets.newRecordBadge);
        this.font = GameAssets.digitFontA;
        // The timer font is scaled here once, before buildDigits measures with it, and drawTime
        // never rescales it.
        this.font.setScale(this.timeFontScale);
        this.font.setColor(Mode.OFF_WHITE);
        this.fontHeight = this.font.getLineHeight();
        // Widths are cached at timeFontScale, so they match drawTime only while nothing else
        // rescales digitFontA.
        this.buildDigits();
        this.valueFont = GameAssets.digitFontB;
        // The ratio is line height per unit of scale, so multiplying it by any scale gives the
        // line height at that scale.
        this.valueFontRatio = this.valueFont.getLineHeight() / this.valueFont.getScale();
        this.titleFont = GameAssets.defaultFont;
        this.titleFontRatio = this.titleFont.getLineHeight() / this.titleFont.getScale();
        this.timeY = this.calcTimeY(this.timeFontScale, this.spaceBelow);
        // The icon is 1.1 times the score line height at valueFontScale.
        this.iconSize = this.valueFontRatio * this.valueFontScale * expressSizeToFontSizeRatio;
        this.rightX = GameConfig.hudMargin + this.iconSize + this.margin;
        this.barY = (float)Game.graphics.getHeight() - GameConfig.hudMargin - this.iconSize / 2.0F + this.valueFontRatio * this.valueFontScale * 0.85F;
        // Together with the next step, this places the "Best:" baseline 4 scaled units below the
        // icon's lower edge.
        this.bestY = (float)Game.graphics.getHeight() - GameConfig.hudMargin - this.iconSize - SpriteDrawer.scale * 2.0F;
        this.bestY -= SpriteDrawer.scale * 2.0F;
        this.bestLabelWidth = TextUtil.measureWidth(this.bestLabel, GameAssets.defaultFont);
        this.panelIcon = new FrameAnimator(GameAssets.expressFrames);
        this.panelIcon.setLooping(true);
        this.panelIcon.drawAt(GameConfig.hudMargin, (float)Game.graphics.getHeight() - GameConfig.hudMargin - this.iconSize, this.iconSize, this.iconSize);
        this.panelSprite = new Sprite(GameAssets.wordScoreBadge);
        this.computeOrbit();
        // rankFontScale is final, so it keeps the SpriteDrawer.scale that initMetrics set.
        this.rankFontScale = SpriteDrawer.scale * 0.65F;
    }

    protected void initMetrics() {
        // Layout scales against an 800-unit-wide screen. Example: a width of 480 gives scale 0.6,
        // margin 4.8, and hudMargin 3.
        SpriteDrawer.scale = (float)Game.graphics.getWidth() / 800.0F;
        this.valueFontScale = 0.8F * SpriteDrawer.scale;
        this.gap = 4.0F * SpriteDrawer.scale;
        this.margin = 8.0F * SpriteDrawer.scale;
        this.spaceBelow = 8.0F * SpriteDrawer.scale;
        this.padding = 8.0F * SpriteDrawer.scale;
        this.timeFontScale = 0.65F * SpriteDrawer.scale;
        this.titleFontScale = 0.88F * SpriteDrawer.scale;
        GameConfig.hudMargin = 5.0F * SpriteDrawer.scale;
    }

    /**
     * Returns the icon centre at its current slide position, not at targetY.
     */
    public float[] getCenter() {
        this.centerPos[0] = this.panelX + this.iconSize / 2.0F;
        this.centerPos[1] = this.currentY + this.iconSize / 2.0F;
        return this.centerPos;
    }

    /**
     * Returns one title-font line, at titleFontScale, below bestY.
     */
    public float getLineY() {
        return this.bestY - this.titleFontRatio * this.titleFontScale;
    }

    public void resetFonts() {
        this.titleFont.setColor(Mode.OFF_WHITE);
        this.valueFont.setColor(Mode.OFF_WHITE);
    }

    /**
     * Clears only the flags and timers. animatedWidth and scoreY keep their values, so replaying
     * those animations needs computeWidth or initScore again.
     */
    public void resetState() {
        this.active = false;
        this.recordPlaced = false;
        this.recordEmerging = false;
        this.recordScaled = false;
        this.elapsedTime = 0.0F;
        this.emergeTime = 0.0F;
    }

    /**
     * drawNewRecord places the badge only after this has been called.
     */
    public void activate() {
        this.active = true;
    }

    public void setScoreText(int score) {
        this.labelText.setNumber(score);
    }

    public void setAlign(Mode align) {
        this.titleFont.setColor(align);
    }

    public void setSlide(float offset) {
        this.slideOffset = offset;
    }

    // panel starts above the screen and slides down to targetY
    public void layout() {
        this.panelX = GameConfig.hudMargin;
        this.targetY = Game2.screenSize.y - GameConfig.hudMargin - this.iconSize;
        this.currentY = Game2.screenSize.y;
        // Starts the panel above screenSize.y by a scaled 4 units, one title line and a further
        // scaled 5 units.
        this.currentY += 4.0F * SpriteDrawer.scale + this.titleFontRatio * this.titleFontScale;
        this.currentY += 5.0F * SpriteDrawer.scale;
        // The speed is negative, so the slide covers the distance in 0.3. Example: from 505.4 down
        // to 437 it is -228 per unit of time.
        this.slideSpeed = (this.targetY - this.currentY) / 0.3F;
    }

    /**
     * Returns the centre of an icon-sized slot right of the icon at its final height, held in the
     * shared scratchPoint.
     */
    public Vec2 getRecordPosition() {
        scratchPoint.set(this.rightX + this.iconSize / 2.0F, this.targetY + this.iconSize / 2.0F);
        return scratchPoint;
    }

    public float getTargetY() {
        return this.targetY;
    }

    public void updateAndDraw(int score, float delta) {
        // While the panel is sliding, the icon, score baseline and "Best:" line follow currentY.
        // Once it is clamped at targetY these stop changing.
        if (this.currentY > this.targetY) {
            this.currentY += this.slideSpeed * delta;
            if (this.currentY <= this.targetY) {
                this.currentY = this.targetY;
            }

            this.panelIcon.drawAt(this.panelX, this.currentY, this.iconSize, this.iconSize);
            this.barY = this.currentY + this.iconSize / 2.0F + this.valueFontRatio * this.valueFontScale * 0.85F;
            this.bestY = this.currentY - SpriteDrawer.scale * 2.0F - SpriteDrawer.scale * 2.0F;
        }

        // The icon animates every frame, even after the slide ends.
        this.panelIcon.animate(this.batch, delta);
        this.valueFont.setColor(Mode.GOLD);
        this.valueFont.setScale(this.valueFontScale);
        this.valueText.setNumber(score);
        this.valueFont.draw(this.batch, this.valueText, this.rightX, this.barY);
        this.titleFont.setScale(this.titleFontScale);
        // The width is measured after titleFontScale is applied, so the gap before labelText
        // matches the drawn size.
        this.bestLabelWidth = TextUtil.measureWidth(this.bestLabel, this.titleFont);
        this.titleFont.draw(this.batch, this.bestLabel, GameConfig.hudMargin, this.bestY);
        float labelX = GameConfig.hudMargin + this.bestLabelWidth + 10.0F * SpriteDrawer.scale;
        this.titleFont.draw(this.batch, this.labelText, labelX, this.bestY);
    }

    public void drawCenteredText(float centerX, float y, int recordRank) {
        this.valueFont.setColor(Mode.LIGHT_GREEN);
        this.titleText.setNumber(recordRank);
        this.valueFont.setScale(this.rankFontScale);
        // measureWidth returns an int, and dividing it by 2 with integer division drops half a
        // pixel on odd widths.
        float textX = centerX - TextUtil.measureWidth(this.titleText, this.valueFont) / 2;
        float textY = this.calcCenteredTextY(this.rankFontScale, y);
        this.valueFont.draw(this.batch, this.titleText, textX, textY);
    }

    /**
     * The corner at (halfWidth, halfHeight) lies radius from the centre. Adding rotationAngle to
     * its angle and taking the sine gives its height once the badge is tilted. Example in degrees:
     * halves 55 and 27.5 give radius 61.49 and angle 26.57, and sin(61.57) times 61.49 gives about
     * 54.07.
     */
    public void computeOrbit() {
        float halfWidth = this.newRecordIcon.getWidth() * MAX_NEW_RECORD_SCALE * SpriteDrawer.scale / 2.0F;
        float halfHeight = this.newRecordIcon.getHeight() * MAX_NEW_RECORD_SCALE * SpriteDrawer.scale / 2.0F;
        float radius = (float)Math.sqrt(halfWidth * halfWidth + halfHeight * halfHeight);
        this.orbitRadius = MathHelper.sinDeg(MathHelper.atan2Deg(halfHeight, halfWidth) + this.rotationAngle) * radius;
        // 0.42857146 is (1.1 - 0.8) / 0.7, so one sweep across the pulse range takes
        // SCALE_NEW_RECORD_PERIOD.
        this.scaleSpeed = 0.42857146F;
    }

    /**
     * The font scale starts at a tenth of maxWidth and reaches it after NEW_RECORD_SHOW_TIME.
     * Example at scale 0.6: maxWidth 0.66, start 0.066 and speed 0.594 per unit of time.
     */
    public void computeWidth() {
        this.maxWidth = 1.1F * SpriteDrawer.scale;
        this.widthStep = this.maxWidth / 10.0F;
        this.widthSpeed = (this.maxWidth - this.widthStep) / NEW_RECORD_SHOW_TIME;
        this.animatedWidth = this.widthStep;
    }

    public boolean isWidthFull() {
        boolean result;
        // Exact equality holds because drawNewRecord clamps animatedWidth to exactly maxWidth.
        if (this.animatedWidth == this.maxWidth) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public void drawNewRecord(float x, float bottomY, float topY, float delta, String label) {
        BitmapFont font = this.valueFont;
        float posY;
        float extent;
        if (this.animatedWidth < this.maxWidth) {
            this.animatedWidth += this.widthSpeed * delta;
            if (this.animatedWidth >= this.maxWidth) {
                this.animatedWidth = this.maxWidth;
            }
        }

        font.setScale(this.animatedWidth);
        // The row is centred between topY and a point 1.4 lines above bottomY, and that point may
        // not go past topY.
        float lowerTop = Math.min(bottomY + font.getLineHeight() * 1.4F, topY);
        posY = (lowerTop + topY) / 2.0F;
        extent = font.getLineHeight() * 1.2F;
        // The badge keeps panelSprite's aspect ratio at a height of 1.2 lines.
        float badgeWidth = this.panelSprite.getWidth() * 1.0F * extent / this.panelSprite.getHeight();
        float badgeY = posY - font.getLineHeight() * 1.2F;
        SpriteDrawer.setBounds(this.panelSprite, x, badgeY, badgeWidth, extent);
        this.panelSprite.setColor(Mode.PINK);
        this.panelSprite.draw(Game2.batch);
        float valueY = this.calcTextY(this.animatedWidth, badgeY);
        float valueX = badgeWidth + 30.0F * SpriteDrawer.scale + x;
        font.setColor(Mode.OFF_WHITE);
        font.draw(Game2.batch, this.valueText, valueX, valueY);
        float labelX = TextUtil.measureWidth(this.valueText, font) + 20.0F * SpriteDrawer.scale + valueX;
        this.titleText.clear();
        this.titleText.append(label);
        // The label is drawn at half the value's scale.
        extent = this.animatedWidth / 2.0F;
        float labelY = this.calcTextY(extent, badgeY);
        font.setScale(extent);
        font.setColor(Mode.LIGHT_BLUE);
        font.draw(Game2.batch, this.titleText, labelX, labelY);
        // extent now holds the label's right edge plus a scaled gap, and the badge placement below
        // uses it.
        extent = TextUtil.measureWidth(this.titleText, font) + 20.0F * SpriteDrawer.scale + labelX;
        this.elapsedTime += delta;
        // elapsedTime keeps counting from the first call whether or not activate has run, so once
        // activated the badge appears at once if the delay has already passed.
        if (this.elapsedTime > NEW_RECORD_SHOW_TIME && this.active) {
            this.emergeTime += delta;
            float iconValue;
            // The first qualifying frame only fixes the position and plays the sound, and the
            // badge is drawn from the next frame on.
            if (!this.recordPlaced) {
                this.recordPlaced = true;

                // keep the badge inside the screen
                float iconY = this.orbitRadius + labelY >= topY ? topY - this.orbitRadius : labelY;
                iconValue = extent + this.newRecordIcon.getWidth() / 8.0F;
                // The badge starts an eighth of the unscaled icon width past the label and is
                // pulled left so that, at the largest scale, it stays within the screen width.
                iconValue = this.newRecordIcon.getWidth() * SpriteDrawer.scale * MAX_NEW_RECORD_SCALE / 2.0F + iconValue > (float)Game.graphics.getWidth() ? (float)Game.graphics.getWidth() - this.newRecordIcon.getWidth() * SpriteDrawer.scale * MAX_NEW_RECORD_SCALE / 2.0F : iconValue;
                recordPos.set(iconValue, iconY);
                MusicController.playEffect(GameAssets.newRecordSound);
            } else {
                if (this.emergeTime < NEW_RECORD_EMERGE_TIME) {
                    // The emerge phase runs at (2 - 0.05) / 0.3 = 6.5 per unit of time, so the
                    // scale reaches the 1.1 cap in about 0.16 and then turns downward.
                    if (!this.recordEmerging) {
                        this.recordEmerging = true;
                        this.scaleFactor = 0.05F;
                        this.scaleDirection = 1.0F;
                        this.scaleSpeed = (2.0F - this.scaleFactor) / NEW_RECORD_EMERGE_TIME;
                    }
                } else if (!this.recordScaled) {
                    this.recordScaled = true;
                    this.scaleFactor = 1.0F;
                    this.scaleDirection = -1.0F;
                    this.scaleSpeed = 0.42857146F;
                }

                // pulse between the minimum and maximum badge scale
                this.scaleFactor += this.scaleDirection * this.scaleSpeed * delta;
                if (this.scaleFactor > MAX_NEW_RECORD_SCALE) {
                    this.scaleDirection = -1.0F;
                    this.scaleFactor = MAX_NEW_RECORD_SCALE;
                } else if (this.scaleFactor < MIN_NEW_RECORD_SCALE && this.scaleDirection == -1.0F) {
                    this.scaleFactor = MIN_NEW_RECORD_SCALE;
                    this.scaleDirection = 1.0F;
                }

                // iconValue now holds the badge width at the current pulse scale.
                iconValue = this.newRecordIcon.getWidth() * SpriteDrawer.scale * this.scaleFactor;
                float iconHeight = this.newRecordIcon.getHeight() * SpriteDrawer.scale * this.scaleFactor;
                float iconX = recordPos.x - iconValue / 2.0F;
                posY = recordPos.y - iconHeight / 2.0F;
                SpriteDrawer.setBounds(this.newRecordIcon, iconX, posY, iconValue, iconHeight);
                this.newRecordIcon.setRotation(this.rotationAngle);
                this.newRecordIcon.draw(this.batch);
            }
        }
    }

    /**
     * The colour the score is drawn in.
     */
    public Mode getTint() {
        return Mode.GOLD;
    }

    /**
     * Plays the panel icon for at least duration more seconds.
     */
    public void pulse(float duration) {
        this.panelIcon.playing = true;
        // Using max means a call can only extend the hold and never shortens a longer one already
        // set.
        this.panelIcon.holdTime = Math.max(this.panelIcon.holdTime, this.panelIcon.elapsed + duration);
    }

    public void initScore() {
        this.baseY = this.timeY;
        // The timer starts above baseY by one value-font line at timeFontScale, plus spaceBelow,
        // plus a scaled 5 units, and drawTime slides it down in 0.3.
        this.scoreY = this.baseY + this.valueFontRatio * this.timeFontScale + this.spaceBelow + 5.0F * SpriteDrawer.scale;
        this.scoreSpeed = (this.baseY - this.scoreY) / 0.3F;
    }

    public void buildDigits() {
        int index;
        for(index = 0; index < this.secondWidths.length; ++index) {
            this.secondDigits[index] = new TextBuffer(2);
            // Adding 48, the code of '0', turns each digit into its character, so index 7 gives
            // "07" and index 42 gives "42".
            this.secondDigits[index].setCharAt(0, (char)(index / 10 + 48));
            this.secondDigits[index].setCharAt(1, (char)(index % 10 + 48));
            this.secondWidths[index] = TextUtil.measureWidth(this.secondDigits[index], this.font);
        }

        for(index = 0; index < this.minuteWidths.length; ++index) {
            this.minuteDigits[index] = new TextBuffer(1);
            this.minuteDigits[index].setCharAt(0, (char)(index % 10 + 48));
            this.minuteWidths[index] = TextUtil.measureWidth(this.minuteDigits[index], this.font);
        }

        this.colonWidth = TextUtil.measureWidth(this.colonText, this.font);
    }

    /**
     * Milliseconds become whole seconds; seconds then holds them % 60 and minutes holds them /
     * 60. Example: 125000 gives "2:05". minuteDigits has 9 entries, so the time must stay under
     * 540000.
     */
    public void drawTime(int timeMillis, float delta) {
        // A negative time draws as 0:00.
        if (timeMillis < 0) {
            timeMillis = 0;
        }

        timeMillis /= 1000;
        this.seconds = timeMillis;
        this.minutes = this.seconds / 60;
        this.seconds %= 60;
        // The timer is right-aligned: the seconds end padding from the screen edge, and the colon
        // and then the minute digit sit to their left, using cached widths.
        float digitsX = Game2.screenSize.x - this.secondWidths[this.seconds] - this.padding;
        float colonX = digitsX - this.colonWidth - 0.0F;
        float leadX = colonX - 0.0F - this.minuteWidths[this.minutes];
        // The slide runs only while scoreY is above baseY and is clamped to baseY on arrival.
        if (this.scoreY > this.baseY) {
            this.scoreY += this.scoreSpeed * delta;
            if (this.scoreY <= this.baseY) {
                this.scoreY = this.baseY;
            }
        }

        this.font.draw(this.batch, this.secondDigits[this.seconds], digitsX, this.scoreY);
        this.font.draw(this.batch, this.colonText, colonX, this.scoreY);
        this.font.draw(this.batch, this.minuteDigits[this.minutes], leadX, this.scoreY);
    }

    /**
     * Returns the screen height, plus 0.35 value-font lines at this scale, minus below.
     */
    private float calcTimeY(float scale, float below) {
        return (float)Game.graphics.getHeight() + this.valueFontRatio * scale * FONT_MAGIC_NUMBER - below;
    }

    /**
     * Equivalent to y plus 0.85 value-font lines at this scale.
     */
    private float calcCenteredTextY(float scale, float y) {
        return this.valueFontRatio * scale / 2.0F + y + this.valueFontRatio * scale * FONT_MAGIC_NUMBER;
    }

    /**
     * Equivalent to y plus 1.35 value-font lines at this scale.
     */
    private float calcTextY(float scale, float y) {
        return this.valueFontRatio * scale / 2.0F + y + this.valueFontRatio * scale / 2.0F + this.valueFontRatio * scale * FONT_MAGIC_NUMBER;
    }

}
