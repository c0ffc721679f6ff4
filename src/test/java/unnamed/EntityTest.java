/*
 * Checks the 3D entities that the started game holds: model loading and bounds, flight under
 * gravity, slicing into pieces, the special items' own behaviour and both render paths. Each test
 * first runs the game for a few frames, then takes entities from Game2's FruitManager and steps
 * them with draw calls at a fixed 1/30 s delta, so times can be counted in frames. Most state here
 * is static (Game2's fields, FruitManager.shapes and ready, GameEntity.gl and its transform
 * stack). A test that replaces Game.gl or Gdx.gl20 therefore puts them back in a finally block
 * before later tests run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.instlight.GameRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 3D entities as the started game holds them: FruitManager's models, flight, slices, specials, render paths. */
@RunWith(RobolectricTestRunner.class)
public class EntityTest {
    /**
     * One frame at 30 frames a second, so that n draws cover n / 30 seconds of flight.
     */
    static final float DT = 1 / 30f;
    /**
     * The manager the started game holds; the first test replaces it with new ones and keeps
     * Game2.fruitManager in step.
     */
    FruitManager fruits;

    @Before
    public void start() {
        // Runs the game for three frames so that Game2.fruitManager is set and models are loaded
        // before any entity is taken.
        new GameRunner().frames(3, 20);
        fruits = Game2.fruitManager;
    }

    @Test
    public void loadsEveryModelOnTheGamesLoaderWithItsBounds() {
        assertTrue(FruitManager.ready);
        // The game has left its loading screen, and the loader's buffer has been dropped once
        // loading ended.
        assertNotSame(Game2.loading, Game2.screen);
        assertNull("the loader is released", ModelLoader.buffer);
        // Every type from 0 below FRUIT_LIST_SIZE yields an entity of that type that has parts and
        // a nonzero depth, and whose shape is the very object in FruitManager.shapes, so all
        // entities of one type share their bounds.
        for (int type = 0; type < FruitManager.FRUIT_LIST_SIZE; type++) {
            GameEntity fruit = fruits.takeFruit(type);
            assertEquals(type, fruit.getType());
            assertTrue(fruit.scene.parts.length > 0);
            assertSame(FruitManager.shapes[type], fruit.getShape());
            assertTrue(fruit.getShape().getDimensions().z > 0);
        }
        // The three specials come out as their own subclasses rather than as a plain GameEntity.
        assertTrue(fruits.takeFruit(FruitManager.ID_DIAMOND) instanceof PowerItem);
        assertTrue(fruits.takeFruit(FruitManager.ID_SWORD) instanceof SwordCutSprite);
        assertTrue(fruits.takeFruit(FruitManager.ID_BOMB) instanceof OrbitingSprite);
        // model/watermelon_128.modelX spans 3.6 x 3 x 3, the strawberry 1.6 x 1.9 x 1.6.
        assertBox(3.6f, 3f, 3f, FruitManager.shapes[FruitManager.ID_WATERMELON]);
        assertBox(1.6f, 1.9f, 1.6f, FruitManager.shapes[FruitManager.ID_STRAWBERRY]);

        // Each new manager loads every model and slice of its own, however many came before, and
        // a wave of the snowflake level queues its flakes.
        for (int i = 0; i < 6; i++) {
            // Game2.fruitManager is replaced along with the local field, so the game and the test
            // keep using the same new manager.
            Game2.fruitManager = fruits = new FruitManager();
            fruits.init();
        }
        for (int type = 0; type < FruitManager.FRUIT_LIST_SIZE; type++) {
            assertNotNull(fruits.takeFruit(type));
        }
        // A pineapple cut at angle 0 gives two halves, taken from this manager's own slices.
        assertEquals(2, fruits.splitFruit(fruits.takeFruit(FruitManager.ID_PINEAPPLE), 0).size());
        fruits.setLevel(FruitManager.ID_SNOWFLAKE);
        fruits.spawnWave(Game2.world, 3);
        // Checked with at least rather than equal, since the running game may already have queued
        // entries.
        assertTrue(Game2.world.launchQueue.size() >= 3);
    }

    /** A mesh of 6000 triangles gets an index buffer that counts all of its 18000 corners. */
    @Test
    public void largeMeshIsIndexedWhole() throws Exception {
        File file = File.createTempFile("mesh", ".modelX");
        // 6000 triangles have 18000 corners; the 108000 floats are six per corner, at 4 bytes
        // each, after 84 bytes of header and mesh fields.
        ByteBuffer data = ByteBuffer.allocate(84 + 108000 * 4);
        // Header size 76, no name, one mesh: a material with no name or texture, then no texture
        // coordinates, the triangle count and the float count.
        data.putInt(0).putInt(76).putInt(0).putInt(1).putInt(0).putInt(0);
        // Six ints (24 bytes) plus these 48 skipped bytes plus three more ints make the 84 bytes.
        // The skipped bytes stay zero because ByteBuffer.allocate zeroes its array.
        data.position(data.position() + 48);
        data.putInt(0).putInt(6000).putInt(108000);
        // The whole backing array is written, so every float of the mesh reads as zero.
        Files.write(file.toPath(), data.array());
        ModelLoader loader = new ModelLoader();
        Model model = loader.loadModel(new TextureSource(Gdx.files.absolute(file.getPath())), true);
        // The model is checked only after release, so its indices must be held by the mesh itself.
        loader.release();
        // The last of the 18000 entries must be present and equal to its position: a buffer cut
        // short of the full corner count would fail here.
        assertEquals(17999, model.parts[0].mesh.indices.get(17999));
    }

    @Test
    public void launchedFruitRisesTurnsFallsAndLeavesWhileHitsFollowIt() {
        // takeFruit places the fruit at the bottom edge of the world, moving up against a downward
        // acceleration.
        GameEntity fruit = fruits.takeFruit(FruitManager.ID_WATERMELON);
        assertEquals(-Game2.worldHalfSize.y, fruit.position.y, 0);
        assertTrue(fruit.velocity.y > 0 && fruit.acceleration.y < 0);
        float height = Game2.screenSize.y;
        int frames = 0;
        // Counts frames up to the top of the arc; every draw before then must report the fruit as
        // still live.
        while (fruit.velocity.y > 0) {
            assertTrue(fruit.draw(1, DT));
            frames++;
        }
        // Pitch turns at 200 degrees a second. For example, 30 frames at 1/30 s give 200 degrees,
        // within 0.01.
        assertEquals(200 * frames * DT, fruit.pitchAngle, 0.01f);
        // A copy is taken, so that later draws cannot move the point tested below.
        Vec2 at = new Vec2().set(fruit.getScreenPosition());
        assertTrue(fruit.position.y > 0);
        // Touches count y from the top; the box is as wide as the model on screen.
        assertTrue(fruit.containsPoint(at.x, height - at.y));
        // The right edge is exact: one pixel inside counts as a hit and one pixel past it does
        // not.
        assertTrue(fruit.containsPoint(fruit.getScreenRight() - 1, height - at.y));
        assertFalse(fruit.containsPoint(fruit.getScreenRight() + 1, height - at.y));
        // The unflipped y misses because the fruit is above the middle, so at.y and height - at.y
        // are different rows.
        assertFalse(fruit.containsPoint(at.x, at.y));
        GameEntity other = fruits.takeFruit(FruitManager.ID_KIWI);
        // The kiwi sits 2 world units to the right at the same height, close enough to overlap the
        // 3.6-wide melon.
        other.position.set(fruit.position.x + 2, fruit.position.y);
        assertTrue(fruit.collidesWith(other));
        // Keeps drawing until the fruit reports it is done; the 300-frame cap turns a fruit that
        // never leaves into a failure instead of an endless loop.
        while (fruit.draw(1, DT)) {
            assertTrue(++frames < 300);
        }
        assertTrue(fruit.isOffScreen() && fruit.velocity.y < 0);
        // Half the melon's height of 3 is 1.5, so the whole fruit is below the bottom edge.
        assertTrue(fruit.position.y + 1.5f < -Game2.worldHalfSize.y);
        assertFalse(fruit.draw(1, DT));
    }

    @Test
    public void slicedFruitFallsApartAtTheCutAngle() {
        GameEntity melon = fruits.takeFruit(FruitManager.ID_WATERMELON);
        // The melon moves left at 3, yet the halves below get +3 and -3 by their index, whatever
        // direction the melon had.
        melon.velocity.set(-3, 4);
        Vec2 from = new Vec2().set(melon.position);
        // Copied into a list so the pieces can be read by index.
        List<GameEntity> halves = new ArrayList<GameEntity>(fruits.splitFruit(melon, 30));
        assertTrue(melon.isOffScreen());
        assertEquals(2, halves.size());
        // Each half sits half the fruit's height away along its own cut angle and flies sideways.
        for (int i = 0; i < 2; i++) {
            GameEntity half = halves.get(i);
            // Cut at 30 degrees, the halves roll 30 and 210. For half 0: x = from.x + 1.5 sin 30 =
            // from.x + 0.75 and y = from.y - 1.5 cos 30 ≈ from.y - 1.299, where 1.5 is half the
            // melon's height of 3.
            float angle = 30 + 180 * i;
            assertEquals(angle, half.getRollAngle(), 0);
            assertEquals(from.x + 1.5f * MathHelper.sinDeg(angle), half.position.x, 1e-4f);
            assertEquals(from.y - 1.5f * MathHelper.cosDeg(angle), half.position.y, 1e-4f);
            assertEquals(i == 0 ? 3 : -3, half.velocity.x, 0);
            assertEquals(melon.acceleration.y, half.acceleration.y, 0);
        }
        float y = halves.get(0).position.y;
        // For as long as the fading draw reports the half live, it falls a little lower every
        // frame.
        while (halves.get(0).drawWithOpacity(DT)) {
            assertTrue(halves.get(0).velocity.y < 0 && halves.get(0).position.y < y);
            y = halves.get(0).position.y;
        }
        // A recycled slice is handed out again by the next split of the same type: the new pieces
        // include that same object.
        fruits.recycleSlice(halves.get(0));
        assertTrue(fruits.splitFruit(fruits.takeFruit(FruitManager.ID_WATERMELON), 200).contains(halves.get(0)));

        // The strawberry's halves are one model yawed 0 and 180 degrees.
        List<GameEntity> berry = new ArrayList<GameEntity>(fruits.splitFruit(fruits.takeFruit(FruitManager.ID_STRAWBERRY), 30));
        assertEquals(180, berry.get(1).yawAngle - berry.get(0).yawAngle, 0);
        // The second strawberry half rolls 120, not the 210 a watermelon half gets for the same
        // cut angle.
        assertEquals(120, berry.get(1).getRollAngle(), 0);

        // A snowflake bursts into 8 pieces 45 degrees apart.
        List<GameEntity> flakes = new ArrayList<GameEntity>(fruits.splitFruit(fruits.takeFruit(FruitManager.ID_SNOWFLAKE), 0));
        assertEquals(8, flakes.size());
        for (int i = 0; i < 8; i++) {
            // Rolls land within 5 degrees of 45, 90 and so on up to 360. Each piece's x speed is
            // burstSpeed times the cosine of its own roll.
            assertEquals(45 * (i + 1), flakes.get(i).getRollAngle(), 5);
            assertEquals(Game2.burstSpeed * MathHelper.cosDeg(flakes.get(i).getRollAngle()), flakes.get(i).velocity.x, 1e-4f);
        }

        // The demon's second piece rises to the target and fades out over 1.5 s.
        List<GameEntity> demon = new ArrayList<GameEntity>(fruits.splitFruit(fruits.takeFruit(FruitManager.ID_DEMON), 90));
        GameEntity rising = demon.get(1);
        // The speed covers the distance to the target in 1.5 s; a target 6 units above would give
        // 4 units a second.
        assertEquals((Game2.target.y - rising.position.y) / 1.5f, rising.velocity.y, 1e-4f);
        // 15 steps of 0.05 s make 0.75 s, half of the fade, so opacity is 0.5.
        for (int i = 0; i < 15; i++) {
            assertTrue(rising.drawWithOpacity(0.05f));
        }
        assertEquals(0.5f, rising.opacity, 1e-4f);
        assertTrue(fruits.splitFruit(fruits.takeFruit(FruitManager.ID_SNOWFLAKE_HARMLESS), 0).isEmpty());
    }

    @Test
    public void bombDiamondSwordAndDemonKeepTheirOwnBehaviour() {
        // The bomb rolls 120 degrees a second whatever its roll speed; its fuse turns with it.
        OrbitingSprite bomb = (OrbitingSprite) fruits.takeFruit(FruitManager.ID_BOMB);
        // A roll speed of 5 is set only to show that it is ignored: 0.25 s at 120 degrees a second
        // gives 30 degrees.
        bomb.rollSpeed = 5;
        bomb.rollAngle = 0;
        assertTrue(bomb.draw(1, 0.25f));
        assertEquals(30, bomb.rollAngle, 1e-4f);
        Vec3 offset = OrbitingSprite.orbitOffset;
        // The fuse point is the bomb's position plus orbitOffset rotated 30 degrees in the x-y
        // plane. Once converted to screen pixels, it must match the animator's joint to within
        // 0.01.
        Vec2 fuse = new Vec2(bomb.position.x + offset.x * MathHelper.cosDeg(30) - offset.y * MathHelper.sinDeg(30),
                bomb.position.y + offset.x * MathHelper.sinDeg(30) + offset.y * MathHelper.cosDeg(30));
        Game2.toScreen(fuse);
        assertEquals(fuse.x, bomb.animator.getJoint().x, 1e-2f);
        assertEquals(fuse.y, bomb.animator.getJoint().y, 1e-2f);

        // A touched diamond stays where it is, cycling its colours, until its health is gone.
        PowerItem diamond = (PowerItem) fruits.takeFruit(FruitManager.ID_DIAMOND);
        // Stops the diamond, as a touch does, so its position can be compared across frames.
        diamond.setMoving(false);
        Vec2 kept = new Vec2().set(diamond.position);
        List<Mode> colours = new ArrayList<Mode>();
        for (int i = 0; i < 10; i++) {
            assertTrue(diamond.draw(1, DT));
            colours.add(diamond.getCurrentFrame());
        }
        assertEquals(kept.y, diamond.position.y, 0);
        // Over ten frames at least two distinct colour frames appear.
        assertTrue(new HashSet<Mode>(colours).size() > 1);
        // 100 of damage empties its health, so the next draw ends it.
        diamond.decayHealth(100);
        assertFalse(diamond.draw(1, DT));

        // The sword flies until touched, then holds still while its six cuts fan out over 0.6 s.
        SwordCutSprite sword = (SwordCutSprite) fruits.takeFruit(FruitManager.ID_SWORD);
        float y = sword.position.y;
        assertTrue(sword.draw(DT, DT));
        assertTrue(sword.position.y > y);
        // Starts the cuts, as a touch does; from here the sword is held still.
        sword.start();
        Vec2 held = new Vec2().set(sword.position);
        // Six cuts over 0.6 s come one every 0.1 s, so after 5 × 0.05 = 0.25 s two are shown.
        for (int i = 0; i < 5; i++) {
            assertTrue(sword.draw(0.05f, 0.05f));
        }
        assertEquals(2, sword.shownCuts);
        // Eight more steps bring the total to 0.65 s, past the 0.6 s needed for all six cuts.
        for (int i = 0; i < 8; i++) {
            sword.draw(0.05f, 0.05f);
        }
        assertTrue(sword.allCutsShown);
        assertEquals(held.y, sword.position.y, 0);
        // With no cuts left, the next draw ends the sword.
        sword.remainingCuts = 0;
        assertFalse(sword.draw(DT, DT));

        // The demon keeps its 180 degree roll speed through every launch, only its sign changes.
        for (int i = 0; i < 4; i++) {
            GameEntity demon = fruits.takeFruit(FruitManager.ID_DEMON);
            demon.rollAngle = 0;
            assertEquals(180, Math.abs(demon.rollSpeed), 0);
            demon.draw(1, 0.5f);
            // After 0.5 s the roll is half the speed, ±90 degrees, and pitch stays at 0.
            assertEquals(demon.rollSpeed / 2, demon.rollAngle, 1e-4f);
            assertEquals(0, demon.pitchAngle, 0);
            // Returned to the manager, so the next take may reuse the same object.
            fruits.release(demon);
        }
    }

    @Test
    public void eachRenderPathFollowsGraphicsAndDrawsEveryEntity() {
        // Under the test runner GL20 is available, so GameEntity.gl stays null and the GL20 path
        // draws.
        assertTrue(Game.graphics.isGl20Available());
        assertNull(GameEntity.gl);
        for (GameEntity entity : everyEntity()) {
            drawAllWays(entity);
            // The last draw leaves its translation in the transform, with val[12] holding x.
            assertEquals(entity.position.x, GameEntity.transformStack.transform.val[12], 1e-4f);
            // A quarter turn about the vertical axis, as glRotatef(yaw, 0, 1, 0): y stays upright.
            entity.yawAngle = 0;
            entity.drawTurning(4.5f);
            // A turn about the vertical axis leaves the y scale term val[5] equal to the entity's
            // scale.
            assertEquals(entity.scale, GameEntity.transformStack.transform.val[5], 1e-4f);
        }
        // Both globals are saved so the finally block can restore them.
        GL20 gl20 = Gdx.gl20;
        GlApi gl = Game.gl;
        final List<String> calls = new ArrayList<String>();
        // The proxy records every call as its name plus its arguments and returns null, so the
        // fixed-function path can be checked as text.
        Game.gl = (GlApi) Proxy.newProxyInstance(GlApi.class.getClassLoader(), new Class<?>[] {GlApi.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.deepToString(args));
                    return null;
                });
        // With Gdx.gl20 gone, isGl20Available is false, and initRenderer then picks Game.gl for
        // GameEntity.gl.
        Gdx.gl20 = null;
        try {
            assertFalse(Game.graphics.isGl20Available());
            GameEntity.initRenderer();
            assertSame(Game.gl, GameEntity.gl);
            for (GameEntity entity : everyEntity()) {
                calls.clear();
                drawAllWays(entity);
                // Boxed floats print the same way through Arrays.toString and Arrays.deepToString,
                // so this string matches the recorded call exactly.
                assertTrue(calls.contains("glTranslatef" + Arrays.toString(new Object[] {entity.position.x, entity.position.y, 0f})));
                // Searched in the whole list's text, because the remaining arguments of the call
                // vary.
                assertTrue(calls.toString().contains("glDrawElements[4, 36, 5123"));
                // Each material term keeps its own colour: 0.5 grey specular, 0.2 grey ambient.
                assertTrue(calls.contains("glMaterialfv[1032, 4610, [0.5, 0.5, 0.5, 1.0], 0]"));
                assertTrue(calls.contains("glMaterialfv[1032, 4608, [0.2, 0.2, 0.2, 1.0], 0]"));
            }
        } finally {
            // Restores both globals and runs initRenderer again, so later tests draw through GL20
            // once more.
            Gdx.gl20 = gl20;
            Game.gl = gl;
            GameEntity.initRenderer();
        }
    }

    /**
     * Each type whole, its pieces when cut at 45 degrees (types with no pieces add none), and a
     * sword with its cuts started, so every kind of draw is covered.
     */
    private List<GameEntity> everyEntity() {
        List<GameEntity> all = new ArrayList<GameEntity>();
        for (int type = 0; type < FruitManager.FRUIT_LIST_SIZE; type++) {
            all.add(fruits.takeFruit(type));
            all.addAll(fruits.splitFruit(fruits.takeFruit(type), 45));
        }
        SwordCutSprite cutting = (SwordCutSprite) fruits.takeFruit(FruitManager.ID_SWORD);
        cutting.start();
        all.add(cutting);
        return all;
    }

    /**
     * Runs every draw variant once. The last one, draw(1, DT), leaves the transform that the
     * caller checks.
     */
    private static void drawAllWays(GameEntity entity) {
        entity.drawSpinning();
        entity.drawTurning(DT);
        entity.drawSpinningScaled(2);
        entity.drawScaled(DT, 1);
        entity.drawWithOpacity(DT);
        entity.draw(1, DT);
    }

    private static void assertBox(float x, float y, float z, Shape shape) {
        Vec3 box = shape.getDimensions();
        assertEquals(x, box.x, 1e-4f);
        assertEquals(y, box.y, 1e-4f);
        assertEquals(z, box.z, 1e-4f);
    }
}
