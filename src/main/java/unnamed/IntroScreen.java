/*
 * Intro screen. On its first frame it runs game.onIntroStart, resets the world, and zeroes delta.
 * Over the next 1.6 s, scale falls linearly from 1 toward 0. Each frame draws the background at
 * the last jitter offsets, the jittering logo from 0.16 s on, and the glow effect with alpha equal
 * to scale. At 1.6 s it resets its timers and calls game.onIntroFinished; reset clears started so
 * the intro can play again.
 */
package unnamed;

public class IntroScreen extends BaseScreen {
    float offsetX;
    float offsetY;
    public static Sprite logoSprite;
    public static Sprite glowEffect;
    float elapsed = 0f;
    float scale = 1.0f;
    boolean started = false;

    public IntroScreen() {
        logoSprite = new Sprite(GameAssets.introLogo);
        // This centring is only the initial placement; render sets the logo's bounds itself on
        // every frame it draws it.
        logoSprite.setPosition(
                Game.graphics.getWidth() / 2 - logoSprite.getWidth() / 2f,
                Game.graphics.getHeight() / 2 - logoSprite.getHeight() / 2f);
    }

    @Override
    public void reset() {
        GameScreen2.specialActive = false;
        elapsed = 0;
        scale = 1f;
        started = false;
    }

    @Override
    public void render(float delta) {
        if (!started) {
            game.onIntroStart();
            Game2.world.resetWorld();
            started = true;
            // The time since the last frame went to loading: the intro starts at 0 s.
            delta = 0;
        }
        elapsed += delta;
        // Example: at elapsed 0.8 s, scale = 1 − 0.8 / 1.6 = 0.5.
        scale = 1f - elapsed / 1.6f;
        // The background goes under the logo, with whatever offsets the last jittered frame left.
        Game2.background.drawOffset(offsetX, offsetY,
                Game.graphics.getWidth(),
                Game.graphics.getHeight()
        );
        if (elapsed >= 0.16000001f) {
            renderer.begin();
            // Jitter effect
            offsetX = logoSprite.getWidth() * SpriteDrawer.scale * scale / 12.0f;
            offsetY = logoSprite.getHeight() * SpriteDrawer.scale * scale / 12.0f;
            offsetX = MathHelper.randomBoolean() ? offsetX : -offsetX;
            offsetY = MathHelper.randomBoolean() ? offsetY : -offsetY;
            // The logo is drawn at 60% of its scaled size, centred on Game2.center and shifted by
            // the jitter.
            SpriteDrawer.setBounds(
                    logoSprite,
                    Game2.center.x - logoSprite.getWidth() * SpriteDrawer.scale
                            * 0.6f / 2f + offsetX,
                    Game2.center.y - logoSprite.getHeight() * SpriteDrawer.scale
                            * 0.6f / 2f + offsetY,
                    logoSprite.getWidth() * SpriteDrawer.scale * 0.6f,
                    logoSprite.getHeight() * SpriteDrawer.scale * 0.6f
            );

            logoSprite.draw(renderer);
            renderer.end();
        }
        // The offsets are zeroed only after the logo has drawn with them, so from the next frame
        // the background is steady while the logo keeps jittering.
        if (elapsed >= 1.2800001f) {
            offsetX = 0;
            offsetY = 0;
        }
        renderer.begin();
        // The glow sprite is fetched once and kept in the static field.
        if (glowEffect == null) {
            glowEffect = GameAssets.getExploreEffect();
        }
        glowEffect.drawWithAlpha(renderer, scale);
        renderer.end();
        // started stays true, so after the reset here the first-frame setup does not run again.
        if (elapsed >= 1.6f) {
            GameScreen2.specialActive = false;
            elapsed = 0;
            scale = 1f;
            game.onIntroFinished();
        }
    }
}
