/*
 * Shown while quitting. Until Game2.world.quitting is set, it draws the background, whose texture
 * is chosen from GameSettings.backgroundId on the first frame. Once quitting, it releases every
 * Effect and finishes the Android activity, with quitRequested making that happen only once.
 */
package unnamed;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class QuitScreen extends BaseScreen {
    boolean initialized = false;
    boolean quitRequested = false;
    float elapsed = 0f;

    @Override
    public void render(float delta) {
        elapsed += delta;
        if (!Game2.world.quitting) {
            renderer.begin();
            if (!initialized) {
                Game2.background.setTexture(GameAssets.getBackground(GameSettings.backgroundId));
                initialized = true;
            }
            Game2.background.draw(renderer);
            renderer.end();
        } else if (!quitRequested) {
            quitRequested = true;
            Effect.releaseAll();
            ((AndroidApplication) Game.app).finish();
        }
    }
}
