/*
 * Passes each call straight to the libGDX Music it was built with. Instances come from
 * Game.Audio.newMusic.
 */
package unnamed;

import com.badlogic.gdx.audio.Music;

/**
 * A music track streamed from its file by libGDX's audio.
 */
public class AudioTrack {
    private final Music music;

    AudioTrack(Music music) {
        this.music = music;
    }

    public void play() {
        music.play();
    }

    public void stop() {
        music.stop();
    }

    public boolean isPlaying() {
        return music.isPlaying();
    }

    public void setLooping(boolean looping) {
        music.setLooping(looping);
    }

    /**
     * libGDX Music takes a volume from 0 to 1.
     */
    public void setVolume(float volume) {
        music.setVolume(volume);
    }
}
