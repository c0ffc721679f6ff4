package unnamed;

/**
 * Static state; init() must run before layout(), show() or draw().
 */
public class NewRecordBanner {
    static float bannerWidth;
    static float iconWidth;
    static float iconHeight;
    public static float bannerHeight = 0.0F;
    public static ft bannerPos = new ft();
    static ft centerPos = new ft();
    static ft iconPos = new ft();
    static boolean showIcon = false;
    public static Mover ribbon;
    private static dm bannerSprite;
    private static Mover bannerText;

    public static void init() {
        bannerSprite = new dm(GameAssets.atlasBanner);
        bannerText = new Mover(GameAssets.atlasBanner);
        ribbon = new Mover(GameAssets.modeSelectBadge);
    }

    public static void layout(float topOffset) {
        // Screens wider than 600 use a different atlas region than narrower ones.
        if (g.b.d() > 600) {
            bannerSprite.a(GameAssets.atlasBanner);
        } else {
            bannerSprite.a(GameAssets.atlasStrip);
        }

        bannerWidth = (float)g.b.d() * 0.52F;
        // Height keeps the sprite's aspect ratio. Example: a width of 800 gives bannerWidth 416.
        bannerHeight = bannerWidth * bannerSprite.f() / bannerSprite.e();
        bannerPos.a((float)(g.b.d() / 2) - bannerWidth / 2.0F, (float)g.b.e() - topOffset - bannerHeight - 5.0F);
        // draw() scales the banner around this center point.
        centerPos.a((float)(g.b.d() / 2), (float)g.b.e() - topOffset - 5.0F - bannerHeight / 2.0F);
        showIcon = false;
    }

    public static float getRight() {
        return bannerPos.g + bannerWidth;
    }

    /**
     * Overwrites bannerWidth, bannerHeight and bannerPos, which draw() and getRight() read.
     */
    public static void show(float topOffset, float bottom, boolean showRibbon) {
        showIcon = showRibbon;
        if (g.b.d() > 600) {
            bannerSprite.a(GameAssets.atlasStrip);
            bannerText.a(GameAssets.atlasStrip);
        } else {
            bannerSprite.a(GameAssets.atlasStripAlias);
            bannerText.a(GameAssets.atlasStripAlias);
        }

        bannerWidth = (float)g.b.d() * 0.27F;
        bannerHeight = bannerWidth * bannerSprite.f() / bannerSprite.e();
        bannerPos.a(0.0F, (float)g.b.e() - bannerHeight);
        SpriteDrawer.a(bannerSprite, bannerPos.g, bannerPos.h, bannerWidth, bannerHeight);
        bannerText.i(bannerWidth, bannerHeight);
        bannerText.a(bannerPos.g, Game2.size.h, bannerPos.g, bannerPos.h, 0.3F);
        if (showRibbon) {
            iconWidth = Game2.size.g / 1.8F;
            iconHeight = ribbon.f() * iconWidth / ribbon.e();
            // The ribbon sits right of the banner with a gap, or centered when that is farther
            // right.
            iconPos.g = Math.max(bannerPos.g + bannerWidth + 5.0F * SpriteDrawer.scale, (float)(g.b.d() / 2) - iconWidth / 2.0F);
            // A small topOffset centers the ribbon between bottom and the screen top. If it would
            // cross the top, it is pinned 10 scale units below topOffset.
            if (topOffset < 10.0F) {
                iconPos.h = ((float)g.b.e() - bottom) / 2.0F + bottom - iconHeight / 2.0F;
                if (iconPos.h + iconHeight > (float)g.b.e()) {
                    iconPos.h = (float)g.b.e() - topOffset - iconHeight - SpriteDrawer.scale * 10.0F;
                }
            } else {
                iconPos.h = (float)g.b.e() - topOffset - iconHeight - SpriteDrawer.scale * 10.0F;
            }

            ribbon.i(iconWidth, iconHeight);
            ribbon.a(iconPos.g, Game2.size.h, iconPos.g, iconPos.h, 0.3F);
        }

    }

    public static void draw(dn batch, float scale) {
        float width = bannerWidth * scale;
        float height = bannerHeight * scale;
        float x = centerPos.g - width / 2.0F;
        float y = centerPos.h - height / 2.0F;
        SpriteDrawer.a(bannerSprite, x, y, width, height);
        bannerSprite.b(batch);
    }

    public static boolean updateBanner(float delta) {
        bannerText.d(delta);
        // The ribbon advances only when shown and on frames where this method returns true.
        if (showIcon && !bannerText.n()) {
            ribbon.d(delta);
        }

        return !bannerText.n();
    }

}
