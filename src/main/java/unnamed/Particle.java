/*
 * Particle is a point with velocity, lifetime, size and scale that a caller steps and draws each
 * frame. update moves it by its velocity and counts lifetime down to 0. stepMotion either moves it
 * at a given fall speed or, when that speed is 0 and growth is enabled, grows scale.y. It then
 * sets alive from whether posY plus half scaledHeight is still at or above 0. setup should run
 * before stepMotion or drawRotated, since they use the size, baseline and scaledHeight that setup
 * computes.
 */
package unnamed;

public class Particle {

    /**
     * Scratch vectors shared by every particle; draw and drawRotated overwrite them on each call.
     */
    static Vec2 tmpSize = new Vec2();
    static Vec2 tmpPos = new Vec2();

    public float lifetime;
    public boolean alive;
    float scaledHeight;
    float baseline;

    private float velocityX;
    private float velocityY;

    private float initialLife;
    Vec2 size = new Vec2();
    private Mode tint = new Mode(1f, 1f, 1f, 1f);
    Vec2 scale = new Vec2(1, 1);

    private float posX;
    private float posY;

    public Particle(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    public void setVelocityX(float value) {
        this.velocityX = value;
    }

    public void setVelocityY(float value) {
        this.velocityY = value;
    }

    public void activate() {
        this.alive = true;
    }

    public void deactivate() {
        this.alive = false;
    }

    public void setLifetime(float value) {
        this.initialLife = value;
        this.lifetime = this.initialLife;
    }

    public void scaleBy(float value) {
        this.scale.scale(value);
    }

    public void update(float delta) {
        // lifetime is clamped at 0, so it never goes negative however large delta is.
        this.lifetime -= delta;
        if (this.lifetime < 0) {
            this.lifetime = 0;
        }
        this.posX += this.velocityX * delta;
        this.posY += this.velocityY * delta;
    }

    public void applyForce(float delta, float value) {
        this.posY += value * delta;
    }


    public void stepMotion(float delta, float fallSpeed, float bloom) {
        if (fallSpeed == 0) {
            if (GameConfig.enableGrowth) {
                scale.y += bloom * delta;
                // posY is pinned to baseline minus half scaledHeight. After setup with y 50 and
                // size.y 20, that is 60 - 10 = 50, the original y.
                posY = baseline - scaledHeight/2;
            }
        } else {
            posY += fallSpeed * delta;
        }
        // Example: scaledHeight 20 at posY -15 gives -5, so the particle dies, while at posY -10
        // it is still alive.
        this.alive = posY + scaledHeight/2 >= 0;
    }

    public void draw(Batch batch, CachedTexture image, Mode color) {
        tmpSize.x = image.getWidth() * SpriteDrawer.scale;
        tmpSize.y = image.getHeight() * SpriteDrawer.scale;
        // A 16-pixel image at scale 2 is 32 wide, so posX 100 draws from x 84.
        tmpPos.x = posX - tmpSize.x / 2;
        tmpPos.y = posY + tmpSize.y / 2;
        batch.drawTexture(image, tmpPos, tmpSize, scale, 0, color);
    }

    public boolean drawRotated(Batch spriteBatch, CachedTexture spriteRegion, Mode color, float rotation) {
        // Rotated bounding box: size (20,10) at 90 degrees gives 10 wide and 20 high, so the
        // corner is at posX - 5, posY - 10.
        float drawWidth = size.x * MathHelper.cosDeg(rotation) + size.y * MathHelper.sinDeg(rotation);
        float drawHeight = size.x * MathHelper.sinDeg(rotation) + size.y * MathHelper.cosDeg(rotation);
        tmpPos.x = posX - drawWidth / 2;
        tmpPos.y = posY - drawHeight / 2;
        spriteBatch.drawTexture(spriteRegion, tmpPos, size, scale, rotation, color);
        // Returns alive, so the result of drawing also reports whether the particle is still live.
        return this.alive;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public boolean isAlive() {
        return alive;
    }

    public void placeAt(float x, float y) {
        posX = x;
        posY = y;
        alive = true;
    }

    /**
     * Places the particle at (x, y) and resets scale.y to 1. A 10-pixel-high texture at scale
     * 2 with y 50 gives size.y 20 and baseline 60.
     */
    public void setup(CachedTexture texture, float x, float y) {
        posX = x;
        posY = y;
        size.x = texture.getWidth() * SpriteDrawer.scale;
        size.y = texture.getHeight() * SpriteDrawer.scale;
        baseline = size.y / 2 + y;
        scale.y = 1;
        scaledHeight = size.y * scale.y;
        alive = true;
    }


}
