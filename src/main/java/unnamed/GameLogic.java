/*
 * Keeps the overlay's particles in two parallel lists, one for motion and one for colour, plus a
 * flash timer and the current score label. Every spray, burst, star and spark helper feeds emit
 * with its own count, speed and angle range, while shoot and spawnSplash hand Effects to the play
 * field instead. drawOverlay, called from Game2.render, is the only place in this class those
 * lists shrink: it advances, draws and drops particles, then draws the label and the flash, all in
 * one batch pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screens ask of the game beyond their own state: the touch they were given, the round's
 * pause, resume and end, and the effects of cutting (juice, bursts, stars, arrows, the flash and
 * the score label). Splashes and arrows go into the play field's own effect lists; particles,
 * the flash and the label are drawn over the screen by drawOverlay.
 */
public class GameLogic {
    /**
     * The touch-down point, y from the bottom; InputDispatcher keeps it.
     */
    public static final Vec2 touchDownPoint = new Vec2();
    /**
     * Id of the Effect a splash leaves (GameAssets.dropFrames[0]).
     */
    static final int SPLASH_EFFECT = 4;
    /**
     * Seconds a flash takes to fade from full white to nothing.
     */
    static final float FLASH_TIME = 0.3f;
    /**
     * Held between calls: onEntityHit sprays whatever colour the last setJuiceColor set, white
     * before any.
     */
    static Mode juiceColor = Mode.WHITE;
    /**
     * Parallel to particleColors: entry i of one belongs to entry i of the other, so every add and
     * remove must touch both.
     */
    static final List<Particle> particles = new ArrayList<Particle>();
    static final List<Mode> particleColors = new ArrayList<Mode>();
    static Sprite particleSprite;
    static float flashTime;
    static ScoreLabel scoreLabel;

    /**
     * The direction the pointer was last dragged in, in degrees: the angle a cut takes.
     */
    public static float pointerAngle(int pointer) {
        // pointer must be below InputDispatcher.MAX_POINTERS; a pointer never dragged reads 0
        // degrees, the array's default.
        return InputDispatcher.angles[pointer];
    }

    /**
     * A round starts or goes on: the music track plays again instead of the pause's ambient.
     */
    public static void resume() {
        GameSettings.resumeMusic();
    }

    public static void showPauseMenu() {
        GameSettings.pauseMusic();
    }

    public static void returnToMenu() {
        Game2.setScreen(Game2.menu);
        Game2.menu.reset();
    }

    /**
     * The round is over and its score saved: the result shows until a touch leads back to the
     * menu.
     */
    public static void onGameOver(int mode) {
        // show comes before the switch so the result already has its mode when it first renders.
        Game2.result.show(mode);
        Game2.setScreen(Game2.result);
    }

    /**
     * The play field has quit: the music stops before the activity closes.
     */
    public static void exit() {
        MusicController.stopDayMusic();
        MusicController.stopNightMusic();
    }

    /**
     * A juice mark in color where a fruit was cut, along the cut.
     */
    public static void spawnSplash(Vec2 point, Mode color, int pointer) {
        Effect splash = Effect.obtain(SPLASH_EFFECT);
        splash.setColor(color);
        splash.setStart(point.x, point.y);
        splash.setRotation(pointerAngle(pointer));
        GameScreen2.addEffect(splash);
    }

    /**
     * The juice colour of the fruit about to be cut (FruitManager.juiceColors).
     */
    public static void setJuiceColor(Mode color) {
        juiceColor = color;
    }

    /**
     * An entity was cut at (x, y) along angle: juice sprays to both sides of the cut, twice as
     * much after a bonus burst.
     */
    public static void onEntityHit(GameEntity entity, float x, float y, float angle, boolean burst) {
        // Headings run from angle + 90 through angle + 270: for a cut at 0 degrees the juice
        // leaves straight up, straight down and everything to the left in between.
        int count = burst ? 16 : 8;
        emit(juiceColor, x, y, GameConfig.PARTICLE_SYSTEM_BULLET_LIFE, count, Game2.baseSpeed, angle + 90, 180);
    }

    public static void onEntityHit(GameEntity entity, float x, float y, int pointer, boolean burst) {
        onEntityHit(entity, x, y, pointerAngle(pointer), burst);
    }

    /**
     * An entity cut by the sword or, in single mode, by a touch: it scores points and sprays.
     */
    public static void sliceEntity(GameEntity entity, Vec2 point, float angle, int points) {
        // Score first, then a normal spray; burst is always false here, so a slice gives 8
        // particles.
        Game2.world.addScore(points);
        onEntityHit(entity, point.x, point.y, angle, false);
    }

    /**
     * A fruit caught by a bomb bursts all round, from angle on, in its juice colour.
     */
    public static void burstAt(GameEntity entity, Vec2 point, float angle) {
        // entity.getType() indexes FruitManager.splashColors directly, so it must be a valid index
        // into that array.
        emit(FruitManager.splashColors[entity.getType()], point.x, point.y,
                GameConfig.PARTICLE_SYSTEM_BULLET_LIFE, 12, Game2.baseSpeed, angle, 360);
    }

    /**
     * A touched diamond bursts in its current colour.
     */
    public static void burstAt(PowerItem item, Vec2 point, int pointer) {
        emit(item.getCurrentFrame(), point.x, point.y, GameConfig.PARTICLE_SYSTEM_BULLET_LIFE, 12,
                Game2.baseSpeed, pointerAngle(pointer), 360);
    }

    /**
     * count particles of ColorPalette colour colorId from (x, y) in every direction, each living
     * life seconds.
     */
    public static void spawnParticles(int colorId, boolean spread, float x, float y, float life, int count) {
        emit(ColorPalette.colors[colorId], x, y, life, count, Game2.baseSpeed, 0, 360);
    }

    /**
     * One burst of ColorPalette colour colorId, scale times as fast as a spray.
     */
    public static void spawnParticleBurst(int colorId, boolean spread, float x, float y, float scale) {
        // Worked example: on an 800-wide screen baseSpeed is 300, so scale 2 gives particles
        // between 180 and 600 pixels per second.
        emit(ColorPalette.colors[colorId], x, y, GameConfig.SMALL_PARTICLE_LIFE, 12,
                Game2.baseSpeed * scale, 0, 360);
    }

    /**
     * A white star flies out from point along angle, drawn over the screen. It cuts nothing:
     * a spark's essential cut makes stars while the play field walks its sparks.
     */
    public static void spawnStar(Vec2 point, float angle) {
        // A spread of 0 fixes the heading at angle; only the speed, 30 to 100 percent of
        // baseSpeed, varies.
        emit(Mode.WHITE, point.x, point.y, GameConfig.PARTICLE_SYSTEM_BULLET_LIFE, 1, Game2.baseSpeed, angle, 0);
    }

    /**
     * One of the count arrows a diamond at its best shoots round itself, in its colour.
     */
    public static void shootPowerSpread(PowerItem item, Vec2 point, float angle, float count) {
        // The next arrow's layer is used as the Effect id; shoot returns the Effect so its colour
        // can be set after launch.
        shoot(GameAssets.nextAttackArrow().layer, point, angle).setColor(item.getCurrentFrame());
    }

    /**
     * A bomb was cut: the screen flashes white.
     */
    public static void flashScreen() {
        // Sets rather than adds, so a second bomb during a flash restarts the fade at full
        // strength.
        flashTime = FLASH_TIME;
    }

    /**
     * The score label after a cut is drawn from now on, until it has faded.
     */
    public static void showScore(ScoreLabel label) {
        scoreLabel = label;
    }

    static Effect shoot(int effectId, Vec2 point, float angle) {
        Effect effect = Effect.obtain(effectId);
        effect.setStart(point.x, point.y);
        // Constant velocity of baseSpeed along angle: at 90 degrees it is (0, baseSpeed), straight
        // up.
        effect.setVelocity(Game2.baseSpeed * MathHelper.cosDeg(angle), Game2.baseSpeed * MathHelper.sinDeg(angle));
        effect.setRotation(angle);
        Game2.world.sparkEffects.add(effect);
        return effect;
    }

    /**
     * count particles from (x, y), each heading somewhere within spread degrees from fromAngle
     * at up to speed pixels per second.
     */
    static void emit(Mode color, float x, float y, float life, int count, float speed, float fromAngle, float spread) {
        for (int i = 0; i < count; i++) {
            // Heading lies between fromAngle and fromAngle + spread; a spread of 360 covers the
            // whole circle.
            float heading = fromAngle + MathHelper.random(0, spread);
            // Speed lies between 30 and 100 percent of speed, so with 300 it is 90 to 300.
            float velocity = speed * MathHelper.random(0.3f, 1f);
            Particle particle = new Particle(x, y);
            particle.setVelocityX(velocity * MathHelper.cosDeg(heading));
            particle.setVelocityY(velocity * MathHelper.sinDeg(heading));
            particle.setLifetime(life);
            particles.add(particle);
            particleColors.add(color);
        }
    }

    /**
     * Game2 calls this after each screen has rendered: particles move and fade out over their
     * last second, then the score label and the flash.
     */
    static void drawOverlay(float delta) {
        // Lazy because particleSmall is an asset; Game2 never calls this for the loading screen.
        if (particleSprite == null) {
            particleSprite = new Sprite(GameAssets.particleSmall);
        }
        Game2.batch.begin();
        // A quarter of the particle region's width, scaled: a 32-pixel region at scale 2 gives 8 *
        // 2 = 16 pixels.
        float size = GameAssets.particleSmall.getRegionWidth() * SpriteDrawer.scale / 4;
        // Walks backwards so remove(i) only shifts entries already visited.
        for (int i = particles.size() - 1; i >= 0; i--) {
            Particle particle = particles.get(i);
            particle.update(delta);
            // Lifetime is read after this frame's update, so a particle that runs out now is
            // dropped without a last draw.
            if (particle.lifetime <= 0) {
                particles.remove(i);
                particleColors.remove(i);
            } else {
                SpriteDrawer.setBounds(particleSprite, particle.getPosX() - size / 2, particle.getPosY() - size / 2, size, size);
                particleSprite.setColor(particleColors.get(i));
                // Opaque while more than one second is left, then fading: 0.5 seconds left draws
                // at alpha 0.5.
                particleSprite.drawWithAlpha(Game2.batch, Math.min(1, particle.lifetime));
            }
        }
        if (scoreLabel != null && !scoreLabel.draw(Game2.batch, delta)) {
            scoreLabel = null;
        }
        if (flashTime > 0) {
            flashTime -= delta;
            SpriteDrawer.setBounds(particleSprite, 0, 0, Game2.screenSize.x, Game2.screenSize.y);
            particleSprite.setColor(Mode.WHITE);
            // Fades linearly after the decrement: from 0.3 a delta of 0.1 leaves 0.2, drawn at
            // alpha 0.2 / 0.3, about 0.67; once flashTime drops below zero the clamp keeps alpha
            // at 0 and this block is skipped from the next frame on.
            particleSprite.drawWithAlpha(Game2.batch, Math.max(0, flashTime / FLASH_TIME));
        }
        Game2.batch.end();
    }
}
