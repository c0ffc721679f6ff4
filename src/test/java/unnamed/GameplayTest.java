/*
 * Plays rounds through GameRunner and checks scoring, waves, combos, essential cuts, the four
 * modes, the power-ups and the saved lifetime totals. startAtMenu replaces the sound effects with
 * recorders that append their names to the shared played list, so a test can check which sounds a
 * step caused. holdWaves empties the field and pushes the wave clock far ahead, after which queue
 * and launch put single fruit of a chosen type at a chosen x. seed steers the game's random
 * numbers so that a cut is or is not essential. Private fields of the play screen are read by
 * reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.instlight.GameRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Rounds as played: waves, slices, combos, the essential cut, the four modes, the power-ups and
 * the lifetime totals. Long timers are run down through the modes' own fields; where a fruit of a
 * given kind is needed it goes through the launch queue the waves use, with the waves held.
 */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest {
    /**
     * Static because the recorders' lambdas are built in a static method; cleared before each
     * checked step.
     */
    static final List<String> played = new ArrayList<String>();
    GameRunner run;
    GameScreen2 world;

    @Before
    @After
    public void endGameLoop() {
        if (GameScreen2.gameThread != null) {
            GameScreen2.gameThread.interrupt();
            GameScreen2.gameThread = null;
        }
    }

    /** Starts the game, plays to the menu, swaps the effects heard here for recorders. */
    void startAtMenu() {
        run = new GameRunner();
        // Also waits for sound and music, so that loading has finished before its sounds are
        // replaced below.
        run.framesUntil(() -> Game2.screen == Game2.menu && GameAssets.soundReady && GameAssets.musicReady, 300);
        run.frames(5, 20);
        world = Game2.world;
        // Both swipe slots share one recorder, so either one records "swipe".
        GameAssets.swipeSounds[0] = GameAssets.swipeSounds[1] = recorder("swipe");
        GameAssets.essentialCutSound = recorder("essential");
        GameAssets.continuousSound = recorder("combo");
        GameAssets.explodeSound = recorder("explode");
        GameAssets.iceUpSound = recorder("ice");
        GameAssets.characterAttackSound = recorder("demon");
        played.clear();
    }

    /**
     * Wraps a proxy of the libGDX Sound interface. Every call records the name; calls returning
     * long get 0, because a null cannot be unboxed to a long return.
     */
    static Sound recorder(String name) {
        return new Sound((com.badlogic.gdx.audio.Sound) Proxy.newProxyInstance(GameplayTest.class.getClassLoader(),
                new Class<?>[] {com.badlogic.gdx.audio.Sound.class}, (proxy, method, args) -> {
                    played.add(name);
                    return method.getReturnType() == long.class ? 0L : null;
                }));
    }

    /** Slices a menu button and plays past the round's GO label. */
    void startFromMenu(Vec2 button, int mode) {
        run.swipe(button.x, Game2.screenSize.y - button.y, 20, 10);
        waitForGo(mode);
    }

    void waitForGo(int mode) {
        run.framesUntil(() -> Game2.screen == world && world.gameOver, 300);
        assertEquals(mode, world.modeIndex);
    }

    /** Empties the field and holds the waves, so that only launched fruit fly. */
    void holdWaves() {
        world.resetWorld();
        // Puts the wave clock far ahead, so no new wave comes due while a test launches its own
        // fruit.
        world.startTimeMillis = Long.MAX_VALUE / 2;
    }

    /** Queues a fruit of type for launch, at screen x unless that is negative. */
    GameEntity queue(int type, float screenX) {
        GameEntity entity = Game2.fruitManager.takeFruit(type);
        if (screenX >= 0) {
            // Maps screen x to world x: x / half width - 1 runs from -1 to 1 across the screen.
            // With a half width of 400, screen x 600 gives 0.5 × worldHalfSize.x. A zero x speed
            // makes the fruit rise straight up.
            entity.position.x = (screenX / Game2.screenHalfSize.x - 1) * Game2.worldHalfSize.x;
            entity.velocity.x = 0;
        }
        // A countdown of 0 lets the queued fruit launch without waiting.
        entity.setCountdown(0);
        world.queueLaunch(entity);
        return entity;
    }

    /** Queues a fruit and plays until it has risen past the middle. */
    GameEntity launch(int type, float screenX) {
        GameEntity entity = queue(type, screenX);
        run.framesUntil(() -> entity.getScreenPosition().y > Game2.center.y, 100);
        return entity;
    }

    /** Queues a fruit that drops out of the screen at once: a miss without its flight. */
    void miss(int type) {
        // Falling a full world height a second, the fruit leaves the screen almost at once and
        // counts as missed.
        queue(type, -1).velocity.y = -Game2.worldSize.y;
    }

    /** A stroke from the left of the entity onto it, y flipped for the touch. */
    void cut(GameEntity entity) {
        Vec2 at = new Vec2().set(entity.getScreenPosition());
        // A 30-pixel stroke from the left onto the entity's centre.
        stroke(at.x - 30, at.y, at.x, at.y);
    }

    void stroke(float x0, float y0, float x1, float y1) {
        run.touch(MotionEvent.ACTION_DOWN, x0, Game2.screenSize.y - y0);
        run.touch(MotionEvent.ACTION_MOVE, x1, Game2.screenSize.y - y1);
        // One frame after the move so the cut is processed while the touch is still down, and
        // another after the release.
        run.frames(1, 20);
        run.touch(MotionEvent.ACTION_UP, x1, Game2.screenSize.y - y1);
        run.frames(1, 20);
    }

    /** Seeds the game's random numbers so that the next ones pass check. */
    static void seed(Predicate<Random> check) {
        // Tries seeds 0, 1, 2 and so on until a fresh Random with that seed passes check, then
        // gives that seed to the game's generator. This only holds if the game draws its numbers
        // in the same order as check does.
        long seed = 0;
        while (!check.test(new Random(seed))) {
            seed++;
        }
        MathHelper.generator.setSeed(seed);
    }

    /** None of the next count numbers makes a cut essential. */
    static boolean plain(Random random, int count) {
        for (int i = 0; i < count; i++) {
            // A number below 0.005, a 0.5 % chance, makes a cut essential.
            if (random.nextFloat() < 0.005f) {
                return false;
            }
        }
        return true;
    }

    /**
     * The score and the lists below are private to the play screen and are read by reflection.
     */
    int score() {
        return ReflectionHelpers.getField(world, "scoreCounter");
    }

    GameMode mode(int index) {
        return ((GameMode[]) ReflectionHelpers.getField(world, "modeHandlers"))[index];
    }

    List<Effect> comboEffects() {
        return ReflectionHelpers.getField(world, "comboEffects");
    }

    @Test
    public void wavesThenSliceComboAndEssentialCut() {
        startAtMenu();
        startFromMenu(Game2.menu.buttonGroupCenter, 0);
        // The first wave is queued at once and launched a fruit a second; the mode's 3 s window
        // later (run down here) the next one is queued and its first fruit launched.
        run.framesUntil(() -> GameScreen2.mainObjects.getSize() == 2, 100);
        assertEquals(1, world.launchQueue.size());
        // Moves the round's start back by the mode's window, so the next wave comes due within two
        // frames.
        world.startTimeMillis -= GameConfig.comboWindowMs[0];
        run.frames(2, 20);
        assertEquals(3, GameScreen2.mainObjects.getSize());
        assertEquals(3, world.launchQueue.size());

        // One fruit: two pieces, its 5 points, the swipe and the score label.
        holdWaves();
        int cutBefore = FruitStats.cutTotal();
        GameEntity melon = launch(FruitManager.ID_WATERMELON, -1);
        // The single cut draws one number, which is kept at or above 0.005, so it is not
        // essential.
        seed(r -> plain(r, 1));
        cut(melon);
        assertEquals(5, score());
        // The cut melon becomes two pending pieces.
        assertEquals(2, ((EntityList) ReflectionHelpers.getField(world, "pendingEffectObjects")).getSize());
        assertEquals(List.of("swipe"), played);
        assertSame(world.scorePanel, GameLogic.scoreLabel);
        assertEquals(cutBefore + 1, FruitStats.cutTotal());

        // Five in one stroke: the four after the first count, 10 bonus points and a badge.
        List<GameEntity> row = new ArrayList<GameEntity>();
        for (int i = 0; i < 5; i++) {
            GameEntity fruit = Game2.fruitManager.takeFruit(FruitManager.ID_WATERMELON);
            // Five melons at world x -12, -6, 0, 6 and 12, rising straight up.
            fruit.position.x = -12 + 6 * i;
            fruit.velocity.x = 0;
            fruit.setCountdown(0);
            world.queueLaunch(fruit);
            row.add(fruit);
        }
        run.framesUntil(() -> row.stream().allMatch(f -> f.getScreenPosition().y > Game2.screenSize.y / 3), 100);
        // 200 plain numbers, more than the cuts of a five-fruit stroke could draw.
        seed(r -> plain(r, 200));
        played.clear();
        // Goes down at the left edge, moves through each melon in turn and comes up at the right
        // edge, all in one stroke.
        run.touch(MotionEvent.ACTION_DOWN, 0, Game2.screenSize.y / 2);
        for (GameEntity fruit : row) {
            Vec2 at = fruit.getScreenPosition();
            run.touch(MotionEvent.ACTION_MOVE, at.x, Game2.screenSize.y - at.y);
        }
        run.touch(MotionEvent.ACTION_UP, Game2.screenSize.x, Game2.screenSize.y / 2);
        run.frames(1, 20);
        // 5 from before, 25 for five melons and a 10-point bonus make 40.
        assertEquals(5 + 5 * 5 + 10, score());
        assertEquals(1, comboEffects().size());
        assertTrue(played.contains("combo"));

        // The essential cut: 20 instead of 5, 20 more, its sound and its badge.
        melon = launch(FruitManager.ID_WATERMELON, -1);
        // The first number drawn is below 0.005, so this cut is essential.
        seed(r -> !plain(r, 1));
        played.clear();
        cut(melon);
        // 40 before, plus 20 for the melon and 20 more for the essential cut, makes 80.
        assertEquals(40 + 40, score());
        assertTrue(played.contains("essential"));
        assertEquals(2, comboEffects().size());

        // A spark's cut can be essential too: its stars must not break the spark walk.
        world.clearSparks();
        melon = launch(FruitManager.ID_WATERMELON, -1);
        GameLogic.shoot(10, new Vec2().set(melon.getScreenPosition()), 0);
        seed(r -> !plain(r, 1));
        // The spark's hit runs in updateEffects, and an essential cut there adds 40 again: 80 +
        // 40.
        world.updateEffects(0);
        assertEquals(80 + 40, score());
    }

    @Test
    public void classicCountsMissedFruitNotBombsAndBombsCostPoints() {
        startAtMenu();
        startFromMenu(Game2.menu.buttonGroupCenter, 0);
        holdWaves();
        ClassicGameMode classic = (ClassicGameMode) mode(0);
        // Lifetime totals before the round, so the round's own counts can be checked as
        // differences.
        int issued = FruitStats.issuedTotal();
        int cut = FruitStats.cutTotal();

        // A bomb flies with its fuse; one that falls out is no miss, and the fuse stops.
        OrbitingSprite bomb = (OrbitingSprite) launch(FruitManager.ID_BOMB, -1);
        assertEquals(1, GameScreen2.bombsInFlight);
        assertTrue(GameAssets.fuseMusic.isPlaying());
        bomb.velocity.y = -Game2.worldSize.y;
        // Sent down, the bomb leaves the field, the bomb count drops to 0 and the fuse sound
        // stops.
        run.framesUntil(() -> GameScreen2.bombsInFlight == 0, 100);
        assertFalse(GameAssets.fuseMusic.isPlaying());
        assertEquals(0, classic.missCount);

        // Three melons at screen x 150, 400 and 650, far enough apart that each cut hits only its
        // own melon.
        List<GameEntity> melons = List.of(queue(FruitManager.ID_WATERMELON, 150),
                queue(FruitManager.ID_WATERMELON, 400), queue(FruitManager.ID_WATERMELON, 650));
        run.framesUntil(() -> melons.stream().allMatch(m -> m.getScreenPosition().y > Game2.center.y), 100);
        for (GameEntity melon : melons) {
            seed(r -> plain(r, 1));
            cut(melon);
        }
        // Three melons at 5 points each make 15.
        assertEquals(15, score());
        // A cut bomb costs 10, flashes and explodes; its fuse stops with it.
        bomb = (OrbitingSprite) launch(FruitManager.ID_BOMB, -1);
        cut(bomb);
        // The cut bomb takes 10 off: 15 - 10 = 5.
        assertEquals(5, score());
        assertTrue(GameLogic.flashTime > 0);
        assertTrue(played.contains("explode"));
        assertEquals(0, GameScreen2.bombsInFlight);
        assertFalse(GameAssets.fuseMusic.isPlaying());

        // Three missed fruit end the round; its counts join the saved lifetime totals.
        for (int i = 1; i <= 3; i++) {
            miss(FruitManager.ID_KIWI);
            int misses = i;
            run.framesUntil(() -> classic.missCount == misses, 100);
            // The round is still playing after the first and second misses, and not after the
            // third.
            assertEquals(i < 3, world.isPlaying());
        }
        run.framesUntil(() -> Game2.screen == Game2.result, 100);
        assertSame(Game2.result, Game2.screen);
        // Issued: two bombs, three melons and three kiwis make 8. Only the three melons count as
        // cut, not the bomb.
        assertEquals(issued + 8, FruitStats.issuedTotal());
        assertEquals(cut + 3, FruitStats.cutTotal());
        // The totals are also saved to preferences under these keys; -1 would mean a key is
        // missing.
        assertEquals(FruitStats.issuedTotal(), GameSettings.preferences.getInt("fruits_issued_total", -1));
        assertEquals(FruitStats.cutTotal(), GameSettings.preferences.getInt("fruits_cut_total", -1));
    }

    @Test
    public void arcadeTimerEndsTheRoundAndPowerUpsWork() {
        startAtMenu();
        startFromMenu(Game2.menu.smallButtonCenter, 1);
        ArcadeModeState arcade = (ArcadeModeState) mode(1);
        run.frames(20, 20);
        // The HUD shows minutes:seconds.
        assertTrue(arcade.timeLeftMs < 59800 && arcade.timeLeftMs > 50000);
        assertEquals(0, Game2.hud.minutes);
        // Whole seconds left, rounded down by integer division.
        assertEquals(arcade.timeLeftMs / 1000, Game2.hud.seconds);
        holdWaves();

        // The snowflake slows the world to a quarter for its 10 s, then time runs again.
        cut(launch(FruitManager.ID_SNOWFLAKE, -1));
        run.frames(1, 20);
        assertTrue(world.bonusActive && played.contains("ice"));
        // During the freeze the effective step is a quarter of a frame's time.
        assertEquals(world.frameTime / 4, world.effectiveDelta, 1e-6f);
        ((Effect) ReflectionHelpers.getField(world, "freezeTimer")).elapsed = 9.99f;
        run.frames(2, 20);
        assertFalse(world.bonusActive);
        assertEquals(world.frameTime, world.effectiveDelta, 0);
        // The sparks that rained during the freeze cut what they meet until they have fallen.
        run.framesUntil(() -> world.sparkEffects.isEmpty(), 200);

        // A touched sword lets touches reach along their column for 15 s.
        SwordCutSprite sword = (SwordCutSprite) launch(FruitManager.ID_SWORD, 100);
        cut(sword);
        assertTrue(sword.cutStarted && TickTimer.running);
        GameEntity melon = launch(FruitManager.ID_WATERMELON, 600);
        seed(r -> plain(r, 1));
        int before = score();
        // A stroke at y 5, near the bottom edge, still cuts the melon high above it at x 600,
        // because touches reach along their column.
        stroke(570, 5, 600, 5);
        assertEquals(before + 5, score());
        // 0.01 s short of the 15 s, so one frame ends the reach.
        TickTimer.elapsed = 14.99f;
        run.frames(1, 20);
        assertFalse(TickTimer.running);
        melon = launch(FruitManager.ID_WATERMELON, 600);
        // The same low stroke now misses: the score is unchanged and the melon is not paused.
        stroke(570, 5, 600, 5);
        assertEquals(before + 5, score());
        assertFalse(melon.paused);

        // A touched diamond stops and stays, bursting with a ring of 12 arrows; at its best it shoots 20.
        PowerItem diamond = (PowerItem) launch(FruitManager.ID_DIAMOND, 400);
        cut(diamond);
        // A plain diamond's burst makes 12 sparks.
        assertEquals(12, world.sparkEffects.size());
        Vec2 kept = new Vec2().set(diamond.position);
        run.framesUntil(() -> world.sparkEffects.isEmpty(), 100);
        assertTrue(diamond.persistent && !diamond.paused);
        assertEquals(kept.y, diamond.position.y, 0);
        // Nothing in the game raises a diamond's power; at its best status it shoots the spread.
        PowerItem best = (PowerItem) launch(FruitManager.ID_DIAMOND, 200);
        // Power is set to its maximum with time left on it, so the cut fires the full spread of
        // 20.
        best.power = PowerItem.MAX_POWER_VALUE;
        best.powerTimeLeft = 5;
        cut(best);
        assertEquals(20, world.sparkEffects.size());

        // The last second of the minute runs out and the round ends.
        arcade.timeLeftMs = 1000;
        run.frames(1, 20);
        assertEquals(0, Game2.hud.seconds);
        run.framesUntil(() -> Game2.screen == Game2.result, 200);
        assertSame(Game2.result, Game2.screen);
    }

    /**
     * Crazy (mode 2), which no menu route reaches: started as Game2's startTertiaryMode does.
     */
    @Test
    public void crazyVillagersAppearWalkDrinkCollectJuiceAndFall() {
        startAtMenu();
        BaseScreen.game.startTertiaryMode();
        waitForGo(2);
        // This round starts at 2 minutes 30 seconds.
        assertEquals(2, Game2.hud.minutes);
        assertEquals(30, Game2.hud.seconds);
        holdWaves();
        // The play screen's private villager list; it grows as villagers appear.
        List<Villager> villagers = ReflectionHelpers.getField(world, "villagers");

        // A touched diamond stays; once its arrows are gone, a slice (5 % chance) and a demon bring villagers.
        PowerItem diamond = (PowerItem) launch(FruitManager.ID_DIAMOND, 650);
        cut(diamond);
        run.framesUntil(() -> world.sparkEffects.isEmpty(), 100);
        GameEntity melon = launch(FruitManager.ID_WATERMELON, 150);
        // The first number keeps the cut plain; the second, at or below 0.05, brings a villager.
        seed(r -> plain(r, 1) && r.nextFloat() <= 0.05f);
        cut(melon);
        assertEquals(1, villagers.size());
        cut(launch(FruitManager.ID_DEMON, 400));
        assertEquals(2, villagers.size());
        assertTrue(played.contains("demon"));

        // They fall to the ground; one drinks from the diamond, the other walks.
        run.framesUntil(() -> villagers.stream().allMatch(v -> !v.falling), 200);
        run.frames(5, 20);
        Villager drinker = villagers.stream().filter(v -> v.drinking).findFirst().get();
        Villager walker = villagers.stream().filter(v -> !v.drinking).findFirst().get();
        assertSame(diamond, drinker.target);
        assertNotNull(drinker.animator);
        float health = diamond.health;
        float x = walker.position.x;
        run.frames(10, 20);
        assertTrue(diamond.health < health);
        // The walker has moved along the ground and stays at height 0.
        assertTrue(walker.position.x != x && walker.position.y == 0);

        // A hit walker takes the juice of a fruit cut above it.
        walker.tryAttack(new Vec2(walker.position.x - 10, 10), new Vec2(walker.position.x + walker.width + 10, 10));
        assertEquals(90, walker.blood, 0);
        // The walker's x is used directly as a screen x, so the melon rises over the walker's
        // middle.
        melon = launch(FruitManager.ID_WATERMELON, walker.position.x + walker.width / 2);
        // The second number is above 0.05 this time, so this cut brings no new villager.
        seed(r -> plain(r, 1) && r.nextFloat() > 0.05f);
        cut(melon);
        // Waits until every juice drop is gone; the walker's blood is back at 100.
        run.framesUntil(() -> Game2.juiceDrops.isEmpty(), 200);
        assertEquals(100, walker.blood, 0);
        assertTrue(walker.attacking);

        // A touch shows the walker's blood bar until the touch ends.
        float touchX = walker.position.x + walker.width / 2;
        // A touch at the walker's middle; its height is flipped for the touch's y-down
        // coordinates.
        run.touch(MotionEvent.ACTION_DOWN, touchX, Game2.screenSize.y - walker.height / 2);
        run.frames(1, 20);
        assertTrue(walker.hovered);
        run.touch(MotionEvent.ACTION_UP, touchX, Game2.screenSize.y - walker.height / 2);
        run.frames(1, 20);
        assertFalse(walker.hovered);

        ((CrazyModeState) mode(2)).timeLeftMs = 0;
        run.framesUntil(() -> Game2.screen == Game2.result, 200);
        assertSame(Game2.result, Game2.screen);
    }

    /**
     * Single (mode 3), which no menu route reaches: started through Game2's startMode. Nothing
     * in the game calls the three actions; they are the play field's triggerAction0 to 2.
     */
    @Test
    public void singleShowsOneModelAtATimeWithItsActionsAndTouch() {
        startAtMenu();
        BaseScreen.game.startMode(3);
        waitForGo(3);
        // This mode starts at 2 minutes.
        assertEquals(2, Game2.hud.minutes);
        assertEquals(0, Game2.hud.seconds);
        holdWaves();
        SingleModeState single = (SingleModeState) mode(3);

        // Every 4 s another model takes the place of the shown one.
        GameEntity first = single.activeModel;
        assertNotNull(first);
        // 0.01 s short of the 4 s, so two frames bring in a model of another type.
        single.modelTimer = 3.99f;
        run.frames(2, 20);
        GameEntity model = single.activeModel;
        assertTrue(model != first && model.getType() != first.getType());

        // Action 0 moves the model right over 1.5 s, action 1 brings it back, action 2 resets the idle time.
        world.triggerAction0();
        // Ten frames are not enough for the 1.5 s move, so x is between its start and the target.
        run.frames(10, 20);
        assertTrue(single.currentX > 0 && single.currentX < single.targetX);
        world.triggerAction1();
        run.frames(2, 20);
        assertTrue(single.currentX > 0);
        // Action 1 sets the target back to 0, and x then returns there.
        run.framesUntil(() -> single.currentX == 0, 200);
        assertEquals(0, single.targetX, 0);
        world.triggerAction2();
        assertTrue(single.idleTime < 0.1f);

        // A touch slices the model: a point, its type becomes the waves' type, and it is gone.
        cut(model);
        // One point for the touched model; its type becomes FruitManager.level and the shown model
        // is cleared.
        assertEquals(1, score());
        assertEquals(model.getType(), FruitManager.level);
        assertNull(single.activeModel);

        single.timeLeftMs = 0;
        run.framesUntil(() -> Game2.screen == Game2.result, 200);
        assertSame(Game2.result, Game2.screen);
    }
}
