/*
 * initialize snapshots Gdx.app and builds small wrappers that call through to Gdx each time they
 * are used. Viewport and projection are the exception: they fix the screen size as it was when
 * initialize ran. Every field is null before initialize, so code that reads them must run after
 * it.
 */
package unnamed;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * The platform services the game reaches statically. initialize fills them from libGDX's backend;
 * Game2.create runs it before anything else.
 */
public class Game {
    /**
     * The hosting application, i.e. the AndroidApplication.
     */
    public static Application app;
    public static Platform platform;
    public static Graphics graphics;
    public static Audio audio;
    public static Files files;
    /**
     * The GL the capability switches go to on either path; the fixed-function calls too.
     */
    public static GlApi gl;
    public static Viewport viewport;
    /**
     * A projection that maps the viewport's world one to one onto the screen, lower-left origin.
     */
    public static Matrix4 projection;

    public static void initialize() {
        app = Gdx.app;
        platform = new Platform();
        graphics = new Graphics();
        audio = new Audio();
        files = new Files();
        // Graphics.getGL hands out this object only when Gdx.gl20 is null.
        gl = new GlStandIn();
        // Captures the screen size at this moment. The viewport's fields are final, so a later
        // resize does not change the world size.
        viewport = new Viewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // setToOrtho2D maps x from 0 to the world width and y from 0 to the world height onto clip
        // space, and the values are copied into the game's own Matrix4 through val. Example: with
        // a world of 800 by 480, the point (800, 480) lands on the top-right corner.
        projection = new Matrix4().set(new com.badlogic.gdx.math.Matrix4().setToOrtho2D(0, 0, viewport.worldWidth, viewport.worldHeight).val);
    }

    public static class Platform {
        public Preferences getPreferences(String name) {
            // The name selects which libGDX preferences store is wrapped.
            return new Preferences(Gdx.app.getPreferences(name));
        }
    }

    public static class Graphics {
        /**
         * Screen width in pixels.
         */
        public int getWidth() {
            return Gdx.graphics.getWidth();
        }

        public int getHeight() {
            return Gdx.graphics.getHeight();
        }

        /**
         * Seconds since the last frame.
         */
        public float getDeltaTime() {
            return Gdx.graphics.getDeltaTime();
        }

        /**
         * Whether libGDX's backend gave a GL ES 2.0 context (libGDX 1.11's always does): the
         * shader path draws then, else the fixed-function GlApi path.
         */
        public boolean isGl20Available() {
            return Gdx.gl20 != null;
        }

        /**
         * The fixed-function GL, or null when GL ES 2.0 draws.
         */
        public GlApi getGL() {
            // Returns null while GL ES 2.0 is present, so callers must check before making
            // fixed-function calls.
            return isGl20Available() ? null : gl;
        }
    }

    public static class Audio {
        public Sound newSound(TextureSource file) {
            // TextureSource's file field is the libGDX handle passed to the backend.
            return new Sound(Gdx.audio.newSound(file.file));
        }

        public AudioTrack newMusic(TextureSource file) {
            return new AudioTrack(Gdx.audio.newMusic(file.file));
        }
    }

    public static class Files {
        /**
         * An asset path, e.g. "data/atlas_0.texture", as a file.
         */
        public TextureSource resolve(String path) {
            return new TextureSource(Gdx.files.internal(path));
        }
    }

    /**
     * The world the 2D overlay is laid out in: the screen's size when the game started.
     */
    public static class Viewport {
        final float worldWidth;
        final float worldHeight;

        Viewport(float worldWidth, float worldHeight) {
            this.worldWidth = worldWidth;
            this.worldHeight = worldHeight;
        }

        public float getWorldWidth() {
            return worldWidth;
        }

        public float getWorldHeight() {
            return worldHeight;
        }

        public boolean isLandscape() {
            // A square screen counts as landscape.
            return worldWidth >= worldHeight;
        }
    }
}
