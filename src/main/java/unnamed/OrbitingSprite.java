/*
 * A GameEntity that rolls at a fixed 120 degrees per unit of delta and draws a pooled animator at
 * a point that turns with the entity. advance moves the entity, updates rollAngle and computes
 * orbitPoint in world units. draw renders the model, converts orbitPoint to screen coordinates and
 * draws the animator through the overlay batch with the same roll. Copies get their own animator
 * from Game2.animatorPool, and reset obtains one when none is set.
 */
package unnamed;

import static android.opengl.GLES10.GL_BACK;
import static android.opengl.GLES10.GL_BLEND;
import static android.opengl.GLES10.GL_COLOR_MATERIAL;
import static android.opengl.GLES10.GL_CULL_FACE;
import static android.opengl.GLES10.GL_DEPTH_TEST;
import static android.opengl.GLES10.GL_LIGHT0;
import static android.opengl.GLES10.GL_LIGHTING;
import static android.opengl.GLES10.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES10.GL_REPLACE;
import static android.opengl.GLES10.GL_SMOOTH;
import static android.opengl.GLES10.GL_SRC_ALPHA;
import static android.opengl.GLES10.GL_TEXTURE_ENV;
import static android.opengl.GLES10.GL_TEXTURE_ENV_MODE;

public class OrbitingSprite extends GameEntity {
	/**
	 * Offset from the entity centre at roll 0, in world units; its z is not read.
	 */
	static final Vec3 orbitOffset = new Vec3(0.1388f, 0.6075f, 0);

	/**
	 * Recomputed by each advance, then converted in place to screen coordinates by draw.
	 */
	Vec2 orbitPoint = new Vec2();
	/**
	 * Screen x and y plus the cosine and sine of the roll, handed to the animator's joint.
	 */
	float[] transformData = new float[4];
	protected BombListener animator;

	@Override
	public GameEntity copy() {
		return this.duplicate();
	}

	public OrbitingSprite(Model scene) {
		super(scene);
	}

	/**
	 * Makes the animator run without end; setActive(false) is called before the restart.
	 */
	public void setAnimator(BombListener animator) {
		this.animator = animator;
		animator.setActive(false);
		animator.setDuration(GameConfig.TIME_FOREVER);
		animator.restart();
	}

	@Override
	public void reset() {
		super.reset();
		if (animator == null) {
			animator = Game2.animatorPool.obtain(3);
		}
		animator.restart();
	}

	/**
	 * The duplicate is always a kind 6 bomb that shares the shape, has no speeds copied and gets
	 * its own pooled animator.
	 */
	public OrbitingSprite duplicate() {
		OrbitingSprite copy = new OrbitingSprite(scene);
		copy.kind = 6;
		copy.type = FruitManager.ID_BOMB;
		copy.shape = shape;
		copy.animator = Game2.animatorPool.obtain(3);
		return copy;
	}

	@Override
	protected boolean advance(float delta) {
		boolean result;
		if (!checkOffScreen()) {
			velocity.y += acceleration.y * delta;
			position.y += velocity.y * delta;
			position.x += velocity.x * delta;
			// Roll speed is fixed here and rollSpeed is not read. The wrap keeps rollAngle within
			// 0 to 360 for positive deltas.
			rollAngle += 120.0f * delta;
			if (rollAngle > 360.0f) {
				rollAngle -= 360.0f;
			}

			animator.setRotation(rollAngle);
			// point at orbitOffset, turned around the entity by the roll angle
			float offset = MathHelper.atan2Deg(orbitOffset.y, orbitOffset.x);
			// Written with the chord identity, this equals the position plus orbitOffset rotated
			// counterclockwise by rollAngle. Example: roll 180 gives chord 2r along angle offset +
			// 90, so orbitPoint lands at the position minus orbitOffset.
			orbitPoint.x = position.x + orbitOffset.x - orbitOffset.len() * 2.0f *
					MathHelper.sinDeg(rollAngle / 2.0f) * MathHelper.sinDeg(rollAngle / 2.0f + offset);

			float baseY = position.y + orbitOffset.y;
			float chord = orbitOffset.len() * 2.0f * MathHelper.sinDeg(rollAngle / 2.0f);

			orbitPoint.y = MathHelper.cosDeg(offset + rollAngle / 2.0f) * chord + baseY;
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public boolean draw(float time, float delta) {
		boolean drawn = true;
		// offScreen is tested first, so a sprite already flagged skips advance and is not drawn.
		if (!offScreen && advance(delta)) {
			if (gl != null) {
				gl.glPushMatrix();
				gl.glTranslatef(position.x, position.y, 0);
				gl.glRotatef(rollAngle, 0, 0, 1);
				scene.render();
				gl.glPopMatrix();
				// The state switched off for the overlay batch is switched back on after the batch
				// ends, with the camera reapplied last, so later entities draw with the usual state.
				gl.glDisable(GL_CULL_FACE);
				Game2.overlayBatch.begin();
				Game2.toScreen(orbitPoint);
				transformData[0] = orbitPoint.x;
				transformData[1] = orbitPoint.y;
				transformData[2] = MathHelper.cosDeg(rollAngle);
				transformData[3] = MathHelper.sinDeg(rollAngle);
				animator.getJoint().set(transformData);
				animator.draw(time);
				Game2.overlayBatch.end();
				gl.glEnable(GL_LIGHTING);
				gl.glEnable(GL_LIGHT0);
				gl.glTexEnvf(GL_TEXTURE_ENV, GL_TEXTURE_ENV_MODE, GL_REPLACE);
				gl.glEnable(GL_CULL_FACE);
				gl.glCullFace(GL_BACK);
				gl.glEnable(GL_DEPTH_TEST);
				gl.glEnable(GL_BLEND);
				gl.glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
				gl.glShadeModel(GL_SMOOTH);
				gl.glEnable(GL_COLOR_MATERIAL);
				Game2.camera.update();
				Game2.camera.apply(gl);
			} else {
				transformStack.reset();
				transformStack.translate(position.x, position.y, 0);
				transformStack.rotate(Vec3.Z, rollAngle);
				SceneRenderer.instance.render(scene);
				// This branch only turns culling off and blending on around the overlay batch and
				// does not restore them.
				Game.gl.glDisable(GL_CULL_FACE);
				Game.gl.glEnable(GL_BLEND);
				Game2.overlayBatch.begin();
				Game2.toScreen(orbitPoint);
				transformData[0] = orbitPoint.x;
				transformData[1] = orbitPoint.y;
				transformData[2] = MathHelper.cosDeg(rollAngle);
				transformData[3] = MathHelper.sinDeg(rollAngle);
				animator.getJoint().set(transformData);
				animator.draw(time);
				Game2.overlayBatch.end();
			}
		} else {
			drawn = false;
		}

		return drawn;
	}
}
