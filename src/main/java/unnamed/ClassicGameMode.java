/*
 * Runs a round that ends after three misses. onEvent counts each non-bomb entity it receives as a
 * miss, plays a sound and adds a pooled miss-mark Effect. update draws those marks and frees the
 * ones that have finished. renderHud slides a row of three life icons down from the top edge and
 * draws spent slots with one region and remaining slots with another. isFinished becomes true when
 * missCount reaches MISS_LIMIT, and reset clears the count, restarts the slide and frees every
 * mark.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ClassicGameMode implements GameMode {

    /**
     * Sizes lifeSlots and caps missCount. The slot layout below indexes slots 2, 1 and 0 directly,
     * so it assumes this value is 3.
     */
    static final int MISS_LIMIT = 3;

    Vec2[] lifeSlots;
    int missCount = 0;
    float iconWidth;
    float iconHeight;
    float slideY;
    float slideTarget;
    float slideSpeed;
    /**
     * Holds the live Effect objects for misses. Entries are removed by moving the last element
     * into the freed index and dropping the tail.
     */
    List missMarks = new ArrayList();
    GameScreen2 owner;

    Sprite lifeIcon;
    Batch batch;
    TextureRegion layerFront;
    TextureRegion layerBack;

    public ClassicGameMode(GameScreen2 owner) {
        this.owner = owner;
        // The shared scale is set only if nothing has set it yet. For example, a 1600-pixel-wide
        // screen gives 1600/800 = 2.
        if (SpriteDrawer.scale <= 0) {
            SpriteDrawer.scale = Game.graphics.getWidth() / 800f;
        }

        batch = Game2.spriteBatch;

        // life indicators
        layerFront = new TextureRegion(GameAssets.smallIcon);
        layerBack = new TextureRegion(GameAssets.smallIconAlt);

        // hold the rendering particle of the layers
        lifeIcon = new Sprite(layerFront);

        float width = Game.graphics.getWidth();
        float height = Game.graphics.getHeight();
        iconWidth = GameAssets.smallIcon.getRegionWidth() * SpriteDrawer.scale;
        iconHeight = GameAssets.smallIcon.getRegionHeight() * SpriteDrawer.scale;
        // Places the top edge of the icons 2*scale below the screen top. With a height of 960,
        // scale 1 and a 32-pixel icon, y is 926.
        float y = height - iconHeight - (SpriteDrawer.scale * 2);

        lifeSlots = new Vec2[MISS_LIMIT];
        for (int i = 0; i < lifeSlots.length; i++) {
            lifeSlots[i] = new Vec2();
        }

        // set positions
        lifeSlots[2].set(width - iconWidth - (SpriteDrawer.scale * 3), y);

        // Fills the slots from right to left, each one icon width plus a 2*scale gap left of its
        // neighbour. With width 800, scale 1 and a 30-pixel icon, the x values are 767, 735 and
        // 703.
        for (int i = 1; i >= 0; i--) {
            lifeSlots[i].set(lifeSlots[i + 1].x - iconWidth - (SpriteDrawer.scale * 2), y);
        }


    }

    /**
     * Starts the icons at the screen top and moves them to their resting y in 0.3 s, so the speed
     * is negative. With a height of 960, scale 1 and a 32-pixel icon, the target is 926 and the
     * speed is about -113 per second.
     */
    protected void updateSlide() {
        slideY = Game2.screenSize.y;
        slideTarget = Game2.screenSize.y - iconHeight - (2 * SpriteDrawer.scale);
        slideSpeed = (slideTarget - slideY) / 0.3f;
    }

    @Override
    public void reset(){
        missCount = 0;
        updateSlide();

        recycleFruits();
    }

    /**
     * Walks from the end of the list, returning each Effect to its pool with Effect.free and
     * dropping the last entry, so the list ends empty.
     */
    private void recycleFruits() {
        for (int i = missMarks.size() - 1; i >= 0; i--) {
            Effect effect = (Effect) missMarks.get(i);
            if (i != missMarks.size() - 1) {
                missMarks.set(i, missMarks.get(missMarks.size() - 1));
            }
            Effect.free(effect);
            missMarks.remove(missMarks.size() - 1);
        }
    }

    @Override
    public boolean isFinished() {
        return missCount >= MISS_LIMIT;
    }

    @Override
    public void onEvent(GameEntity entity){
        // Bombs are never counted as misses.
        if (entity.getType() != FruitManager.ID_BOMB) {
            missCount++;
            // After the third miss the count is clamped, and no sound or mark is added, so at most
            // three marks are created per round.
            if (missCount > MISS_LIMIT) {
                missCount = MISS_LIMIT;
            } else {
                // Only the first and second misses play the sound. The third miss, which ends the
                // round, is silent.
                if (missCount < MISS_LIMIT) {
                    MusicController.playEffect(GameAssets.missSound);
                }

                Effect e = Effect.obtain(3);
                e.start();
                float width = e.sprite.getWidth() * SpriteDrawer.scale;
                // The height keeps the sprite's aspect ratio at the scaled width.
                float height = width * e.sprite.getHeight() / e.sprite.getWidth();
                // Lays marks out left to right from 50*scale, each one width plus 15*scale apart.
                // At scale 1 with a width of 40, miss 1 sits at x=105 and miss 2 at x=160.
                float x = (50 * SpriteDrawer.scale) + ((15 * SpriteDrawer.scale) + width) * missCount;
                float drawY = Game.graphics.getHeight() / 4;
                SpriteDrawer.setBounds(e.sprite, x, drawY, width, height);
                missMarks.add(e);
            }
        }
    }

    @Override
    public void update(float delta) {

        // Iterates downward so that, when a finished effect is replaced by the last element, the
        // moved element has already been visited this frame and none is skipped.
        int i = missMarks.size() - 1;

        // Brackets its own drawing with begin and end on Game2.spriteBatch.
        Game2.spriteBatch.begin();
        while (i >= 0) {
            Effect effect = (Effect) missMarks.get(i);
            if (!effect.updateAndDraw(Game2.spriteBatch, delta)) {
                if (i != missMarks.size() - 1) {
                    missMarks.set(i, missMarks.get(missMarks.size() - 1));
                }
                Effect.free(effect);
                missMarks.remove(missMarks.size() - 1);
            }
            i--;
        }
        Game2.spriteBatch.end();
    }

    @Override
    public void render(Batch batch, float delta){
        batch.begin();
        owner.timeoutTitle.animate(batch, delta);
        batch.end();
    }

    @Override
    public void renderHud(float delta){

        // The icons descend only while they are above the target, and they snap to it on overshoot
        // so they never end below it.
        if (slideY > slideTarget) {
            slideY += slideSpeed * delta;
            if (slideY <= slideTarget) {
                slideY = slideTarget;
            }
        }

        int i = 0;

        // The first missCount slots are drawn with layerBack and the rest with layerFront. With
        // missCount 1, slot 0 uses the back region and slots 1 and 2 use the front.
        lifeIcon.setRegion(layerBack);
        while (i < missCount) {
            SpriteDrawer.setBounds(lifeIcon, lifeSlots[i].x, slideY, iconWidth, iconHeight);
            lifeIcon.draw(batch);
            i++;
        }

        lifeIcon.setRegion(layerFront);
        while (i < MISS_LIMIT) {
            SpriteDrawer.setBounds(lifeIcon, lifeSlots[i].x, slideY, iconWidth, iconHeight);
            lifeIcon.draw(batch);
            i++;
        }
    }

    @Override
    public void onTouchEvent(int x, int y, int pointer) {}

    @Override
    public void onKey(int key) {}
}
