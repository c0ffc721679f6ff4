/*
 * A GameEntity that, once placed, moves toward and across the world centre on each axis at half
 * the world size per unit of delta, and cycles a palette frame index while drawn. It is drawn only
 * while health is above zero, and each decay takes delta itself instead of the base bleed rate. A
 * persistent item is drawn without advance, so it stays in place and is never flagged off screen.
 */
package unnamed;

import static android.opengl.GLES10.GL_LIGHT0;
import static android.opengl.GLES10.GL_LIGHTING;

public class PowerItem extends GameEntity {
	public static final int MIN_POWER_VALUE = 1;
	public static final int MAX_POWER_VALUE = 10;
	public static final float BEST_STATUS_KEEP_TIME = 20.0f;

	public boolean persistent;
	protected int hitCount;
	boolean collected;
	protected int power;
	/**
	 * Counted down by draw only while power is MAX_POWER_VALUE; hasBestStatus needs it above zero.
	 */
	float powerTimeLeft;
	float animSpeed;
	float halfWidth;
	float halfHeight;
	int frameIndex;
	float animTime;

	public PowerItem(Model scene) {
		super(scene);
		persistent = false;
		collected = false;
		animSpeed = 10.0f;
		power = MIN_POWER_VALUE;
	}

	public void setPower(int power) {
		// the power level is not changed here
	}

	/**
	 * An item that does not move skips advance, as a persistent one does.
	 */
	public void setMoving(boolean moving) {
		persistent = !moving;
	}

	/**
	 * An item has no time limit of its own: it lasts until it leaves the screen or its health is
	 * drunk. The game passes only GameConfig.TIME_FOREVER, which asks for exactly that.
	 */
	public void setLifetime(float seconds) {
	}

	public boolean hasBestStatus() {
		return power == MAX_POWER_VALUE && powerTimeLeft > 0.0f;
	}

	public int getPower() {
		return power;
	}

	@Override
	public void decayHealth(float delta) {
		// Loses exactly delta per call, so a full MAX_MODEL_BLOOD lasts that many units of delta.
		health -= delta;
	}

	@Override
	public void reset() {
		super.reset();
		persistent = false;
		offScreen = false;
		dead = false;
		scale = 1.0f;
		hitCount = 0;
		power = MIN_POWER_VALUE;
		health = GameConfig.MAX_MODEL_BLOOD;
		paused = false;
		collected = false;
		// The reset frame rate is 110, against the constructor's 10.
		animSpeed = 110.0f;
	}

	@Override
	public void setPosition(Vec2 pos) {
		// A coordinate of exactly 0 moves in the positive direction. Example: a 20 by 12 world and
		// position (3, -2) give velocity (-10, 6).
		position.set(pos);
		yawAngle = 0.0f;
		rollAngle = 0.0f;
		halfWidth = Game2.worldSize.x / 2.0f;
		halfHeight = Game2.worldSize.y / 2.0f;

		if (position.x > 0.0f) {
			velocity.x = -halfWidth;
		} else {
			velocity.x = halfWidth;
		}

		if (position.y > 0.0f) {
			velocity.y = -halfHeight;
		} else {
			velocity.y = halfHeight;
		}
	}

	@Override
	public GameEntity copy() {
		// A kind 2 copy with power and hit state reset; pitch angle and roll speed carry over.
		PowerItem item = new PowerItem(scene);
		item.kind = 2;
		item.type = type;
		item.shape = shape;
		item.pitchAngle = pitchAngle;
		item.hitCount = 0;
		item.collected = false;
		item.power = MIN_POWER_VALUE;
		item.rollSpeed = rollSpeed;
		return item;
	}

	public Mode getCurrentFrame() {
		// frameIndex stays below the palette length because draw wraps it with a modulo.
		return GameConfig.defaultPalette[frameIndex];
	}

	@Override
	public boolean draw(float time, float delta) {
		boolean drawn;
		animTime += delta;
		// A persistent item skips advance, because the OR stops there.
		if (health > 0.0f && (persistent || advance(delta))) {
			if (power == MAX_POWER_VALUE) {
				powerTimeLeft -= delta;
				if (powerTimeLeft < 0.0f) {
					powerTimeLeft = 0.0f;
				}
			}

			// Roll advances by rollSpeed times time, not delta.
			rollAngle += rollSpeed * time;
			if (gl != null) {
				gl.glPushMatrix();
				gl.glTranslatef(position.x, position.y, 0.0f);
				gl.glRotatef(rollAngle, 0.0f, 0.0f, 1.0f);
				frameIndex = scene.renderFrame(frameIndex);
				// The index returned by the renderer is moved forward by animTime times animSpeed
				// whole frames and wrapped. Example: animTime 0.5, animSpeed 10, returned index 3
				// and palette 8 give (5 + 3) % 8 = 0.
				frameIndex = ((int) (animTime * animSpeed) + frameIndex) % GameConfig.defaultPalette.length;
				gl.glPopMatrix();
				gl.glDisable(GL_LIGHTING);
				gl.glDisable(GL_LIGHT0);
			} else {
				transformStack.reset();
				transformStack.translate(position.x, position.y, 0.0f);
				transformStack.rotate(Vec3.Z, rollAngle);
				frameIndex = SceneRenderer.instance.renderFrame(scene, frameIndex);
				frameIndex = ((int) (animTime * animSpeed) + frameIndex) % GameConfig.defaultPalette.length;
			}
			drawn = true;
		} else {
			drawn = false;
		}

		return drawn;
	}
}
