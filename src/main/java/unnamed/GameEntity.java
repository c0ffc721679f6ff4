/*
 * Holds one game object's world position, velocity, acceleration and rotation angles, moves it
 * each frame and draws its Model. Drawing uses fixed-function GL calls when initRenderer has set
 * gl, and the shared static transformStack with SceneRenderer otherwise. The draw methods call
 * advance or tryUpdate first, and these return false once checkOffScreen has flagged the entity,
 * so an entity that has left the world stops moving and is not drawn. Screen helpers map the world
 * rectangle of ±worldHalfSize to pixels 0 to screenSize, using the shape's dimensions for extents.
 * tempPoint and transformStack are static and shared by all entities.
 */
package unnamed;

import static android.opengl.GLES10.GL_LIGHT0;
import static android.opengl.GLES10.GL_LIGHTING;
import static android.opengl.GLES10.GL_LIGHT_MODEL_TWO_SIDE;

/**
 * Base 3D object extended by game sprites.
 * Handles position, movement, rotation and drawing.
 */
public class GameEntity {
	/**
	 * Stays null until initRenderer runs; every draw method picks its branch by testing it.
	 */
	static GlApi gl;
	protected static final String SPECIAL_ANIMAL_MATERIAL_NAME = "abdomen";
	protected static final float ZERO_VALUE = 0.0f;
	static final float bleedSpeed = 24.0f;
	public static TransformStack transformStack;
	/**
	 * Shared result of getScreenPosition; each call overwrites it, so a caller that needs the
	 * value later must copy it first.
	 */
	static Vec2 tempPoint;
	static Mode[] materials;

	// renderer static constants
	static float[] lightPosition;
	static float[] lightAmbient;
	static float[] lightDiffuse;
	static float[] lightSpecular;
	static float[] whiteColor;
	static float[] doubleScale;
	static Matrix4 tempMatrixA;
	static Matrix4 tempMatrixB;

	// renderer static initializer
	static {
		transformStack = new TransformStack();
		tempPoint = new Vec2();
		materials = new Mode[]{Mode.DEFAULT, Mode.ALTERNATE};
		lightPosition = new float[]{0.0f, 0.0f, 1.0f, 1.0f};
		lightAmbient = new float[]{0.005f, 0.005f, 0.005f, 1.0f};
		lightDiffuse = new float[]{0.9f, 0.9f, 0.7f, 1.0f};
		lightSpecular = new float[]{0.9f, 0.9f, 0.7f, 1.0f};
		whiteColor = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
		doubleScale = new float[]{2.0f, 2.0f, 2.0f};
		tempMatrixA = new Matrix4();
		tempMatrixB = new Matrix4();
	}

	public boolean paused;
	public float rollAngle;                   // roll angle in degrees
	public float yawAngle;                    // yaw angle in degrees
	protected float spinAngle;
	public float pitchAngle;                  // pitch angle in degrees
	protected float elapsed;
	public int type;                          // entity type ID
	protected Shape shape;
	public float health;                      // > 0 means alive
	public float opacity;
	public float fadeSpeed;
	public float pitchSpeed;
	public float yawSpeed;
	public float rollSpeed;
	public Vec2 position;
	public Vec2 acceleration;
	public Vec2 velocity;
	public boolean offScreen;
	public float scale;                       // 1.0 = normal size
	public Model scene;
	int animationState;
	/**
	 * Lowered by tickCountdown; it is in whatever unit callers pass to both setCountdown and
	 * tickCountdown.
	 */
	protected float countdown;
	protected int kind;
	public boolean dead;
	public float alpha;
	float[] tempColor;
	/**
	 * The last effect started by updateHitBox; a new one starts only once this one is no longer
	 * active.
	 */
	private Effect hitBox;
	/**
	 * Added to the position only in the GL branch of drawScaled.
	 */
	protected float renderOffsetX;
	protected float renderOffsetY;

	public GameEntity(Model scene) {
		pitchSpeed = 0.0f;
		yawSpeed = 0.0f;
		rollSpeed = 0.0f;
		position = new Vec2();
		acceleration = new Vec2();
		velocity = new Vec2();
		offScreen = false;
		tempColor = new float[4];
		fadeSpeed = 0.0f;
		opacity = 1.0f;
		spinAngle = 0.0f;
		this.scene = scene;
		kind = 0;
		scale = 1.0f;
		health = GameConfig.MAX_MODEL_BLOOD;
		opacity = 1.0f;
		fadeSpeed = 0.0f;
		if (scene != null && shape != null && shape.getDimensions().x <= 0.0f) {
			scene.calculateBounds(shape);
		}
	}

	/**
	 * Starts a hit box effect at the screen position unless one is still active.
	 */
	public void updateHitBox() {
		if (hitBox == null || !hitBox.isActive()) {
			Effect box = Effect.obtain(7);
			box.start();
			// getScreenPosition returns the shared tempPoint, so its coordinates are read at once.
			Vec2 screenPos = getScreenPosition();
			box.setPosition(screenPos.x, screenPos.y);
			GameScreen2.addEffect(box);
			hitBox = box;
		}
	}

	/**
	 * Sets the collision shape for this entity
	 */
	public void setShape(Shape shape) {
		this.shape = shape;
	}

	public void setCountdown(float millis) {
		this.countdown = millis;
	}

	/**
	 * Returns true once the total subtracted reaches the value given to setCountdown. It keeps
	 * counting below zero, so every later call also returns true.
	 */
	public boolean tickCountdown(float millis) {
		countdown -= millis;
		return countdown <= ZERO_VALUE;
	}

	/**
	 * @param size the size on screen, in pixels
	 */
	public void scaleToScreen(float size) {
		float factor = size;
		// Pineapple and banana are sized 40% larger; size 80 becomes 112.
		if (type == FruitManager.ID_PINEAPPLE || type == FruitManager.ID_BANANA) {
			factor = size * 1.4f;
		}

		// Recomputes the shape's dimensions from the model before they are read below.
		scene.calculateBounds(shape);
		// Makes the largest dimension span size pixels. Example: worldHalfSize.y 10, screenHalfSize.y
		// 400, size 80 gives 2 world units; a largest dimension of 4 gives scale 0.5. All dimensions
		// 0 divide by zero.
		float target = Game2.worldHalfSize.y * factor / Game2.screenHalfSize.y;
		float largest = Math.max(shape.getDimensions().x, shape.getDimensions().y);
		target /= Math.max(shape.getDimensions().z, largest);
		scale = target;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public int getKind() {
		return kind;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * @brief Returns the world position
	 */
	public Vec2 getPosition() {
		return position;
	}

	public boolean isOffScreen() {
		return offScreen;
	}

	public void setPitchSpeed(float pitchSpeed) {
		this.pitchSpeed = pitchSpeed;
	}

	public void setRollSpeed(float rollSpeed) {
		this.rollSpeed = rollSpeed;
	}

	/**
	 * Moves offset along the angle by half the shape height; angle 0 subtracts the full radius
	 * from y. Example: height 2 and angle 90 give sin 1 and cos 0, so 1 is added to offset.x and y
	 * is unchanged.
	 */
	public void offsetByAngle(float angle, Vec2 offset) {
		float radius = shape.getDimensions().y / 2.0f;
		float xOffset = radius * MathHelper.sinDeg(angle);
		float yOffset = radius * MathHelper.cosDeg(angle);
		offset.x += xOffset;
		offset.y -= yOffset;
	}

	/**
	 * Resets the entity to its initial state for reuse.
	 */
    public void reset() {
		offScreen = false;
        dead = false;
        Game2.spawner.spawn(position, velocity, acceleration);
		scale = 1.0f;  // world scale/size multiplier (1.0 = normal size)
		health = GameConfig.MAX_MODEL_BLOOD;
        paused = false;
		opacity = 1.0f;
		elapsed = 0.0f;
        // Bounds are recomputed only while the shape has no width yet.
        registerShape();
        if (type == FruitManager.ID_DEMON) {
            // spins in a random direction
            rollSpeed *= MathHelper.randomBoolean() ? 1.0f : -1.0f;
		}
	}

	/**
	 * A shape whose x dimension is zero or less counts as unmeasured. scene must be non-null
	 * whenever such a shape is set.
	 */
	public void registerShape() {
		if (shape != null && shape.getDimensions().x <= 0.0f) {
			scene.calculateBounds(shape);
		}
	}

	/**
	 * Copies type, kind, pitch and roll speeds and the shape reference, which the copy shares.
	 * Position, velocity, angles and health start fresh from the constructor.
	 */
	public GameEntity copy() {
		GameEntity copy = new GameEntity(scene);
		copy.type = type;
		copy.kind = kind;
		copy.shape = shape;
		copy.pitchSpeed = pitchSpeed;
		copy.rollSpeed = rollSpeed;
		return copy;
	}

	/**
	 * x and y are fractions of the half-world, so 1 is the right or top edge and -1 the left or
	 * bottom. Only the top is clamped: worldHalfSize.y 10, y 1 and shape height 2 give position.y
	 * 9.
	 */
	public void setPositionClamped(float x, float y) {
		float nx = Game2.worldHalfSize.x * x;
		float ny = Game2.worldHalfSize.y * y;
		position.x = nx;
		position.y = ny;
		if (position.y + shape.getDimensions().y / 2.0f > Game2.worldHalfSize.y) {
			position.y = Game2.worldHalfSize.y - shape.getDimensions().y / 2.0f;
		}
	}

	/**
	 * Mean of the three half-dimensions; dimensions 2, 4 and 6 give (1 + 2 + 3) / 3 = 2.
	 */
	protected float getAverageSize() {
		float halfX = shape.getDimensions().x / 2.0f;
		float halfY = shape.getDimensions().y / 2.0f;
		float halfZ = shape.getDimensions().z / 2.0f;
		float average = (halfX + halfY + halfZ) / 3.0f;
		return average;
	}

	/**
	 * Maps a pixel y so that the middle of the screen is world 0, and screenY 0 gives
	 * -worldHalfSize.y. The centre is then kept at least the average half-size below the top edge.
	 */
	public void setScreenY(float screenY) {
		float normalizedY = (screenY - Game2.screenHalfSize.y) / Game2.screenHalfSize.y;
		float worldY = normalizedY * Game2.worldHalfSize.y;
		position.y = worldY;
		float limitY = Game2.worldHalfSize.y - getAverageSize();
		if (position.y > limitY) {
			position.y = limitY;
		}
	}

	public void setPosition(Vec2 pos) {
		this.position.set(pos);
	}

	public void setPositionX(float x) {
		position.x = x;
	}

	public void setPositionY(float y) {
		position.y = y;
	}

	public Shape getShape() {
		return shape;
	}

	/**
	 * Each axis is mapped by dividing by the world half-size, adding 1 and multiplying by the
	 * screen half-size. Example: x 5 with worldHalfSize.x 10 and screenHalfSize.x 400 gives (0.5 +
	 * 1) * 400 = 600.
	 */
	public Vec2 getScreenPosition() {
		tempPoint.set(position.x, position.y).div(Game2.worldHalfSize);
		tempPoint.add(1.0f).mul(Game2.screenHalfSize.x,  Game2.screenHalfSize.y);
		return tempPoint;
	}

    /**
     * Converts the shape's world height to pixels with the full screen-to-world ratio;
     * getPixelWidth does the same for x.
     */
    public float getPixelHeight() {
        return shape.getDimensions().y * Game2.screenSize.y / Game2.worldSize.y;
    }

    public float getPixelWidth() {
        return shape.getDimensions().x * Game2.screenSize.x / Game2.worldSize.x;
    }

	/**
	 * The four edge helpers apply the getScreenPosition mapping to the position plus or minus half
	 * the shape, with y growing toward the top of the world.
	 */
	public float getScreenTop() {
		float pixel = position.y + shape.getDimensions().y / 2.0f;
		float norm = pixel / Game2.worldHalfSize.y + 1.0f;
		float screen = norm * Game2.screenHalfSize.y;
		return screen;
	}

	public float getScreenBottom() {
		float pixel = position.y - shape.getDimensions().y / 2.0f;
		float norm = pixel / Game2.worldHalfSize.y + 1.0f;
		float screen = norm * Game2.screenHalfSize.y;
		return screen;
	}

	public float getScreenLeft() {
		float pixel = position.x - shape.getDimensions().x / 2.0f;
		float norm = pixel / Game2.worldHalfSize.x + 1.0f;
		float screen = norm * Game2.screenHalfSize.x;
		return screen;
	}

	public float getScreenRight() {
		float pixel = position.x + shape.getDimensions().x / 2.0f;
		float norm = pixel / Game2.worldHalfSize.x + 1.0f;
		float screen = norm * Game2.screenHalfSize.x;
		return screen;
	}

	/**
	 * Axis-aligned box test in pixels. Both rectangles are given by their centres, and the
	 * effect's x and y are treated as a centre too, so half the width and height are subtracted to
	 * get each corner.
	 */
	public boolean intersects(Effect effect) {
		Vec2 screenPos = this.getScreenPosition();
		float width = this.getPixelWidth();
		float height = this.getPixelHeight();
		return Geometry.overlaps(screenPos.x - width / 2.0F, screenPos.y - height / 2.0F, width, height, effect.x - effect.width / 2.0F, effect.y - effect.height / 2.0F, effect.width, effect.height);
	}

	public void setOffScreen(boolean offScreen) {
		this.offScreen = offScreen;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getRollAngle() {
		return rollAngle;
	}

	/**
	 * Advances the entity; subclasses may override to change the update.
	 */
    protected boolean tryUpdate(float delta) {
        return advance(delta);
	}

	/**
	 * Marks the entity as off screen once it has left the world bounds and keeps moving away.
	 */
	protected boolean checkOffScreen() {
		float top = position.y + shape.getDimensions().y / 2.0f;
		float bottom = position.y - shape.getDimensions().y / 2.0f;
		float right = position.x + shape.getDimensions().x / 2.0f;
		float left = position.x - shape.getDimensions().x / 2.0f;
		// Each side needs the whole box past that edge and both velocity and acceleration not
		// pointing back, so an entity still heading into view from outside is kept. Once set,
		// offScreen stays true until setOffScreen or reset clears it.
		if ((top < -Game2.worldHalfSize.y && velocity.y < ZERO_VALUE && acceleration.y <= ZERO_VALUE) ||
				(bottom > Game2.worldHalfSize.y && velocity.y > ZERO_VALUE && acceleration.y >= ZERO_VALUE) ||
				(right < -Game2.worldHalfSize.x && velocity.x < ZERO_VALUE && acceleration.x <= ZERO_VALUE) ||
				(left > Game2.worldHalfSize.x && velocity.x > ZERO_VALUE && acceleration.x >= ZERO_VALUE)) {
			offScreen = true;
		}

		return offScreen;
	}

    /**
     * bleedSpeed is the health lost per unit of delta; delta 0.5 takes 12.
     */
    public void decayHealth(float delta) {
        this.health -= bleedSpeed * delta;
    }

	/**
	 * Only y is accelerated, and x moves at constant velocity. Yaw is not changed here.
	 */
	protected boolean advance(float delta) {
		boolean result;
		if (!checkOffScreen()) {
			velocity.y += acceleration.y * delta;
			position.y += velocity.y * delta;
			position.x += velocity.x * delta;
			rollAngle += rollSpeed * delta;
			pitchAngle += pitchSpeed * delta;
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Fades by fadeSpeed per unit of delta with a floor of 0 and no upper bound. The fade and yaw
	 * step run before advance, so they continue even when the entity is off screen and not drawn.
	 */
	public boolean drawWithOpacity(float delta) {
		opacity += fadeSpeed * delta;
		if (opacity <= ZERO_VALUE) {
			opacity = 0.0F;
		}

		yawAngle += delta * yawSpeed;
		boolean drawn = false;
		if (advance(delta)) {
			if (gl != null) {
				gl.glPushMatrix();
				gl.glTranslatef(position.x, position.y, 0);
				gl.glRotatef(yawAngle, 0, 1, 0);
				gl.glRotatef(rollAngle, 0, 0, 1);
				scene.render(opacity);
				gl.glPopMatrix();
			} else {
				transformStack.reset();
				transformStack.translate(position.x, position.y, 0);
				transformStack.rotate(Vec3.Y, yawAngle);
				transformStack.rotate(Vec3.Z, rollAngle);
				SceneRenderer.instance.render(scene);
			}
			drawn = true;
		}

		return drawn;
	}

	/**
	 * Goes through tryUpdate, so a subclass's update applies. The GL branch leaves lighting and
	 * light 0 disabled afterwards. The transform-stack branch does not apply renderOffsetX or
	 * renderOffsetY.
	 */
	public boolean drawScaled(float time, float scale) {
		boolean result;
		if (tryUpdate(time)) {
			if (gl != null) {
				gl.glEnable(GL_LIGHTING);
				gl.glLightModelf(GL_LIGHT_MODEL_TWO_SIDE, 4610.0F);
				gl.glEnable(GL_LIGHT0);
				gl.glPushMatrix();
				gl.glTranslatef(position.x + renderOffsetX, position.y + renderOffsetY, 0.0F);
				gl.glRotatef(rollAngle, 0.0F, 0.0F, 1.0F);
				gl.glScalef(this.scale * scale, this.scale * scale, this.scale * scale);
				scene.render();
				gl.glPopMatrix();
				gl.glDisable(GL_LIGHTING);
				gl.glDisable(GL_LIGHT0);
			} else {
				transformStack.reset();
				transformStack.translate(position.x, position.y, 0);
				transformStack.rotate(Vec3.Z, rollAngle);
				transformStack.scale(this.scale * scale);
				SceneRenderer.instance.render(scene);
			}
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Must run before drawing for the draw methods to take the GL branch.
	 */
	public static void initRenderer() {
		gl = Game.graphics.getGL();
	}

	/**
	 * Turns the model by pitch about x, then by roll about z, at full opacity.
	 */
	public boolean draw(float time, float delta) {
		boolean drawn = false;
		if (advance(delta)) {
			if (gl != null) {
				gl.glPushMatrix();
				gl.glTranslatef(position.x, position.y, 0);
				gl.glRotatef(pitchAngle, 1, 0, 0);
				gl.glRotatef(rollAngle, 0, 0, 1);
				scene.render(1.0f);
				gl.glPopMatrix();
			} else {
				transformStack.reset();
				transformStack.translate(position.x, position.y, 0);
				transformStack.rotate(Vec3.X, pitchAngle);
				transformStack.rotate(Vec3.Z, rollAngle);
					SceneRenderer.instance.render(scene);
			}
			drawn = true;
		}

		return drawn;
	}

	/**
	 * Draws without calling advance, so the position does not change and the off-screen flag is
	 * not checked. The spin grows by 160 degrees per unit of frame delta about the axis (1, 1, 0).
	 */
	public void drawSpinning() {
		spinAngle += Game.graphics.getDeltaTime() * 160.0f;
		if (gl != null) {
			gl.glPushMatrix();
			gl.glTranslatef(position.x, position.y, 0);
			gl.glScalef(scale, scale, scale);
			gl.glRotatef(spinAngle, 1, 1, 0);
			scene.render();
			gl.glPopMatrix();
			gl.glDisable(GL_LIGHTING);
			gl.glDisable(GL_LIGHT0);
		} else {
			transformStack.reset();
			transformStack.translate(position.x, position.y, 0);
			transformStack.scale(scale, scale, scale);
			transformStack.rotate(1, 1, 0, spinAngle);
			SceneRenderer.instance.render(scene);
		}

	}

	/**
	 * Turns 20 degrees per unit of delta about y without moving the entity; only the
	 * transform-stack branch applies scale.
	 */
	public void drawTurning(float delta) {
		yawAngle += delta * 20.0f;
		if (gl != null) {
			gl.glPushMatrix();
			gl.glTranslatef(position.x, position.y, 0);
			gl.glRotatef(yawAngle, 0, 1, 0);
			scene.render();
			gl.glPopMatrix();
		} else {
			transformStack.reset();
			transformStack.translate(position.x, position.y, 0);
			transformStack.scale(scale);
			transformStack.rotate(Vec3.Y, yawAngle);
			SceneRenderer.instance.render(scene);
		}

	}

	/**
	 * Same as drawSpinning, with the stored scale multiplied by factor.
	 */
	public void drawSpinningScaled(float factor) {
		spinAngle += Game.graphics.getDeltaTime() * 160.0f;
		if (gl != null) {
			gl.glPushMatrix();
			gl.glTranslatef(position.x, position.y, 0);
			gl.glScalef(scale * factor, scale * factor, scale * factor);
			gl.glRotatef(spinAngle, 1, 1, 0);
			scene.render();
			gl.glPopMatrix();
			gl.glDisable(GL_LIGHTING);
			gl.glDisable(GL_LIGHT0);
		} else {
			transformStack.reset();
			transformStack.translate(position.x, position.y, 0);
			transformStack.scale(scale * factor);
			transformStack.rotate(1, 1, 0, spinAngle);
			SceneRenderer.instance.render(scene);
		}

	}

    /**
     * Tests a square whose side is the larger pixel dimension, centred on the screen position.
     * Example: 60 by 40 pixels give a 60-pixel square that reaches 30 each way.
     */
    public boolean containsPoint(float x, float y) {
        float height = getPixelHeight();
        float width = getPixelWidth();
        float extent;
        if (width < height) {
            extent = height;
        } else {
            extent = width;
        }
        Vec2 screenPos = getScreenPosition();
        // flip y into the screen position's coordinate system
        float screenHeight = Game2.screenSize.y;
        // Example: screen height 800 and a touch at y 100 give localY 700.
        float localY = screenHeight - y;
        return x >= screenPos.x - extent / 2.0f && x <= screenPos.x + extent / 2.0f &&
                localY >= screenPos.y - extent / 2.0f && localY <= (extent / 2.0f) + screenPos.y;
    }

	/**
	 * Circle test that uses half of each shape's x dimension as its radius; widths 2 and 4 collide
	 * when the centres are less than 3 apart.
	 */
	public boolean collidesWith(GameEntity other) {
		float distance = Vec2.distance(position, other.position);
		return distance < shape.getDimensions().x / 2.0f + other.shape.getDimensions().x / 2.0f;
	}

	/**
	 * Replaces only the vertical velocity; x velocity and acceleration keep their values.
	 */
	public void jump() {
		velocity.y = 0.5f;
	}

	public void setVelocity(float velocityX, float velocityY) {
		velocity.set(velocityX, velocityY);
	}

	public void setVelocityX(float x) {
		velocity.x = x;
	}

	public void setAcceleration(float x, float y) {
		this.acceleration.set(x, y);
	}
}
