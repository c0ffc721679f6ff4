/*
 * Each drop is a Particle set up with the juice-drop region at its start point; fallAll runs over
 * the shared Game2.juiceDrops list each frame, and overlaps is the test against a villager's box.
 */
package unnamed;

import java.util.List;

/**
 * A drop of juice from a fruit cut while villagers are about (Game2.juiceDrops). It falls until it
 * has left the bottom of the screen; a villager it touches takes it and gains blood.
 */
public class JuiceDrop extends Particle {
    /**
     * Pixels per second, before SpriteDrawer.scale.
     */
    static final float FALL_SPEED = 200;

    public JuiceDrop(float x, float y) {
        super(x, y);
        setup(GameAssets.getJuiceDrop(), x, y);
    }

    /**
     * Whether the drop's box, centred on its position, meets the box with lower-left corner
     * (x, y).
     */
    public boolean overlaps(float x, float y, float width, float height) {
        // Inclusive comparisons, so a drop whose edge just touches the box counts, unlike
        // Geometry.overlaps.
        return getPosX() + size.x / 2 >= x && getPosX() - size.x / 2 <= x + width
                && getPosY() + size.y / 2 >= y && getPosY() - size.y / 2 <= y + height;
    }

    /**
     * Every drop is one unit.
     */
    public int getAmount() {
        return 1;
    }

    /**
     * Moves every drop down and draws it, opening Game2.batch itself; drops that have left the
     * screen are removed.
     */
    static void fallAll(float delta) {
        List<JuiceDrop> drops = Game2.juiceDrops;
        Game2.batch.begin();
        // Backwards, so remove(i) only shifts drops already handled.
        for (int i = drops.size() - 1; i >= 0; i--) {
            JuiceDrop drop = drops.get(i);
            // Falls at a fixed speed scaled for the screen: at SpriteDrawer.scale 2 that is 400
            // pixels per second.
            drop.stepMotion(delta, -FALL_SPEED * SpriteDrawer.scale, 0);
            if (drop.isAlive()) {
                drop.draw(Game2.batch, GameAssets.getJuiceDrop(), Mode.WHITE);
            } else {
                drops.remove(i);
            }
        }
        Game2.batch.end();
    }
}
