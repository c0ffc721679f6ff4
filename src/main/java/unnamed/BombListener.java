/*
 * The constructor fills a fixed number of particles and makes the shared spark region on first
 * use; reset, which the pool calls, restores the fuse defaults. Each frame the owner calls draw or
 * advance, which differ only in the batch they use. play ages every particle, relaunches at most
 * one dead particle through send, and draws each live one with an alpha taken from its remaining
 * life.
 */
package unnamed;

/**
 * A small particle emitter played at its Joint: the sparks of a bomb's fuse and the stream of a
 * drinking villager. While active, and until its duration runs out unless that is negative, it
 * sends one dead particle out again per frame, along the joint's turn within its spread angle.
 * Pooled in Game2.animatorPool by particle count.
 */
public class BombListener {
    /**
     * Shared by all instances and made on the first construction from GameAssets.fuseParticle, so
     * that asset must be loaded before the first BombListener is built.
     */
    static TextureRegion sparkRegion;

    final Particle[] particles;
    Joint joint;
    TextureRegion region;
    Sprite sprite;
    boolean active;
    float duration;
    float elapsed;
    float rotation;

    BombListener(int count) {
        particles = new Particle[count];
        for (int i = 0; i < count; i++) {
            particles[i] = new Particle(0, 0);
        }
        if (sparkRegion == null) {
            sparkRegion = new TextureRegion(GameAssets.fuseParticle);
        }
        sprite = new Sprite(sparkRegion);
    }

    /**
     * Back to a fuse emitter: the spark region, active, no time limit, the joint's defaults and
     * no live particle.
     */
    void reset() {
        setRegion(sparkRegion);
        // A fresh Joint on each reset keeps one user's position, speed or spread from carrying
        // over to the next user. getJoint returns it for setting up.
        joint = new Joint();
        duration = GameConfig.TIME_FOREVER;
        start();
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
        sprite.setRegion(region);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * In seconds; a negative duration never runs out.
     */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void start() {
        active = true;
        restart();
    }

    public void restart() {
        elapsed = 0;
        for (Particle particle : particles) {
            // A lifetime of 0 counts as dead in play, so every particle is ready to be sent again.
            particle.setLifetime(0);
        }
    }

    public Joint getJoint() {
        return joint;
    }

    /**
     * Plays into Game2.overlayBatch, which the owner has begun.
     */
    public void draw(float delta) {
        play(Game2.overlayBatch, delta);
    }

    /**
     * Plays into Game2.streamBatch, which the owner has begun.
     */
    public void advance(float delta) {
        play(Game2.streamBatch, delta);
    }

    private void play(Batch batch, float delta) {
        elapsed += delta;
        // Decided once per frame. Example: with duration 0.5, no particle is sent once elapsed
        // reaches 0.5, while those already flying finish their lives.
        boolean emit = active && (duration < 0 || elapsed < duration);
        // Size is recomputed each frame from the region and SpriteDrawer.scale, so setRegion takes
        // effect at once.
        float width = region.getRegionWidth() * SpriteDrawer.scale;
        float height = region.getRegionHeight() * SpriteDrawer.scale;
        sprite.setRotation(rotation);
        for (Particle particle : particles) {
            particle.update(delta);
            // A dead particle is relaunched only while this frame's single emission is still
            // unused; clearing emit limits launches to one per frame, and the other dead particles
            // are skipped without drawing.
            if (particle.lifetime <= 0) {
                if (!emit) {
                    continue;
                }
                emit = false;
                send(particle);
            }
            // Bounds are centred on the particle's position.
            SpriteDrawer.setBounds(sprite, particle.getPosX() - width / 2, particle.getPosY() - height / 2, width, height);
            // Alpha is the remaining life as a fraction: 1 right after send sets
            // SMALL_PARTICLE_LIFE, and 0.5 at half of it.
            sprite.drawWithAlpha(batch, particle.lifetime / GameConfig.SMALL_PARTICLE_LIFE);
        }
    }

    /**
     * Sends the particle out from the joint's point along the joint's turned up direction, at
     * most half the spread angle to either side.
     */
    private void send(Particle particle) {
        // atan2Deg turns the joint's sin and cos into degrees, and adding 90 makes a turn of 0
        // point straight up. Example: turn 0 with spread 40 gives a heading from 70 to 110.
        float heading = MathHelper.atan2Deg(joint.sin, joint.cos) + 90 + MathHelper.randomWithin(joint.angle / 2);
        // Scaled like the sprite size, so the spark travel keeps its proportion across screens.
        float speed = joint.speed * SpriteDrawer.scale;
        particle.placeAt(joint.x, joint.y);
        particle.setVelocityX(speed * MathHelper.cosDeg(heading));
        particle.setVelocityY(speed * MathHelper.sinDeg(heading));
        particle.setLifetime(GameConfig.SMALL_PARTICLE_LIFE);
    }
}
