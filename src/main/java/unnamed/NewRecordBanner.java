/*
 * Places and animates a static record banner, a sliding text sprite and an optional ribbon. init
 * creates the sprites and must come first. layout sizes the banner to 52% of the screen width,
 * centres it horizontally below topOffset, and fixes the centre that draw scales around. show
 * instead sizes it to 27% and pins it to the left edge, starts bannerText sliding in from
 * screenSize.y, and, when asked, sizes and starts the ribbon. updateBanner advances the text and
 * advances the ribbon only after the text has stopped. Screens wider than 600 use different atlas
 * regions than narrower ones.
 */
package unnamed;

public class NewRecordBanner {
    static float bannerWidth;
    static float iconWidth;
    static float iconHeight;
    public static float bannerHeight = 0.0F;
    public static Vec2 bannerPos = new Vec2();
    static Vec2 centerPos = new Vec2();
    static Vec2 iconPos = new Vec2();
    static boolean showIcon = false;
    public static Mover ribbon;
    private static Sprite bannerSprite;
    private static Mover bannerText;

    public static void init() {
        bannerSprite = new Sprite(GameAssets.atlasBanner);
        bannerText = new Mover(GameAssets.atlasBanner);
        ribbon = new Mover(GameAssets.modeSelectBadge);
    }

    /**
     * Example: width 800, height 480, topOffset 20 and a 400x100 region give bannerWidth 416,
     * bannerHeight 104, bannerPos (192, 351) and centerPos (400, 403).
     */
    public static void layout(float topOffset) {
        if (Game.graphics.getWidth() > 600) {
            bannerSprite.setRegion(GameAssets.atlasBanner);
        } else {
            bannerSprite.setRegion(GameAssets.atlasStrip);
        }

        bannerWidth = (float)Game.graphics.getWidth() * 0.52F;
        bannerHeight = bannerWidth * bannerSprite.getHeight() / bannerSprite.getWidth();
        // The width is halved with integer division, so an odd width loses half a pixel.
        bannerPos.set((float)(Game.graphics.getWidth() / 2) - bannerWidth / 2.0F, (float)Game.graphics.getHeight() - topOffset - bannerHeight - 5.0F);
        centerPos.set((float)(Game.graphics.getWidth() / 2), (float)Game.graphics.getHeight() - topOffset - 5.0F - bannerHeight / 2.0F);
        // Clearing showIcon keeps updateBanner from advancing the ribbon until show asks for it.
        showIcon = false;
    }

    /**
     * Returns the banner's right edge as last set by layout or show.
     */
    public static float getRight() {
        return bannerPos.x + bannerWidth;
    }

    /**
     * Unlike layout, this leaves centerPos alone, so draw still centres the banner on the layout
     * position.
     */
    public static void show(float topOffset, float bottom, boolean showRibbon) {
        showIcon = showRibbon;
        if (Game.graphics.getWidth() > 600) {
            bannerSprite.setRegion(GameAssets.atlasStrip);
            bannerText.setRegion(GameAssets.atlasStrip);
        } else {
            bannerSprite.setRegion(GameAssets.atlasStripAlias);
            bannerText.setRegion(GameAssets.atlasStripAlias);
        }

        bannerWidth = (float)Game.graphics.getWidth() * 0.27F;
        bannerHeight = bannerWidth * bannerSprite.getHeight() / bannerSprite.getWidth();
        bannerPos.set(0.0F, (float)Game.graphics.getHeight() - bannerHeight);
        SpriteDrawer.setBounds(bannerSprite, bannerPos.x, bannerPos.y, bannerWidth, bannerHeight);
        bannerText.resize(bannerWidth, bannerHeight);
        bannerText.startMove(bannerPos.x, Game2.screenSize.y, bannerPos.x, bannerPos.y, 0.3F);
        if (showRibbon) {
            iconWidth = Game2.screenSize.x / 1.8F;
            iconHeight = ribbon.getHeight() * iconWidth / ribbon.getWidth();
            // The ribbon is centred horizontally unless that would start it left of the banner's
            // right edge plus a scaled 5-unit gap.
            iconPos.x = Math.max(bannerPos.x + bannerWidth + 5.0F * SpriteDrawer.scale, (float)(Game.graphics.getWidth() / 2) - iconWidth / 2.0F);
            // With a small topOffset the ribbon is centred between bottom and the screen height.
            // Example: height 480, bottom 100 and iconHeight 80 give 250. If that would pass the
            // screen height, it falls back to the spot below topOffset.
            if (topOffset < 10.0F) {
                iconPos.y = ((float)Game.graphics.getHeight() - bottom) / 2.0F + bottom - iconHeight / 2.0F;
                if (iconPos.y + iconHeight > (float)Game.graphics.getHeight()) {
                    iconPos.y = (float)Game.graphics.getHeight() - topOffset - iconHeight - SpriteDrawer.scale * 10.0F;
                }
            } else {
                iconPos.y = (float)Game.graphics.getHeight() - topOffset - iconHeight - SpriteDrawer.scale * 10.0F;
            }

            ribbon.resize(iconWidth, iconHeight);
            ribbon.startMove(iconPos.x, Game2.screenSize.y, iconPos.x, iconPos.y, 0.3F);
        }

    }

    /**
     * Scales around centerPos, so a scale of 0.5 halves both sides and keeps the centre where it
     * was.
     */
    public static void draw(Batch batch, float scale) {
        float width = bannerWidth * scale;
        float height = bannerHeight * scale;
        float x = centerPos.x - width / 2.0F;
        float y = centerPos.y - height / 2.0F;
        SpriteDrawer.setBounds(bannerSprite, x, y, width, height);
        bannerSprite.draw(batch);
    }

    /**
     * Returns true once bannerText has stopped, which is also when the ribbon starts to move.
     */
    public static boolean updateBanner(float delta) {
        bannerText.advance(delta);
        if (showIcon && !bannerText.isMoving()) {
            ribbon.advance(delta);
        }

        return !bannerText.isMoving();
    }

}
