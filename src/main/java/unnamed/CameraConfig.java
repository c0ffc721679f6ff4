/*
 * Fixed perspective camera settings: the eye is at z=5 looking down -z with +y up, the clip range
 * is 0.1 to 100, and the field of view is 45.
 */
package unnamed;

public  class CameraConfig {
        public static final Vec3 eyePosition   = new Vec3(0.0f,  0.0f, 5.0f);
        public static final Vec3 lookDirection = new Vec3(0.0f,  0.0f, -1.0f);
        public static final Vec3 upDirection   = new Vec3(0.0f, 1.0f, 0.0f);
        
        public static final float near  = 0.1f;
        public static final float far = 100.0f;
        public static final float fieldOfView = 45.0f;
        
        public static float aspectRatio;
        
        /**
         * Call this after the surface size is known and again on resize. A height of zero makes
         * the float division give Infinity.
         */
        public static void updateAspectRatio() {
            aspectRatio = (float) Game.graphics.getWidth() / Game.graphics.getHeight();
        }
    }
