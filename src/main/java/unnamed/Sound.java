/*
 * Wraps a libGDX Sound so callers only choose volume and pan.
 */
package unnamed;

/**
 * A short sound effect, loaded whole and played by libGDX's audio.
 */
public class Sound {
    private final com.badlogic.gdx.audio.Sound sound;

    Sound(com.badlogic.gdx.audio.Sound sound) {
        this.sound = sound;
    }

    /**
     * Each call starts another playback, so one effect may overlap itself.
     */
    public void play() {
        sound.play();
    }

    /**
     * Plays at volume (0 to 1), panned from -1 (left) to 1 (right).
     */
    public void play(float volume, float pan) {
        // The middle argument is pitch; 1 plays at normal speed.
        sound.play(volume, 1, pan);
    }
}
