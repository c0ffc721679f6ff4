/*
 * Loads sounds and music, then starts background playback, which needs the loaded tracks.
 */
package unnamed;

final class MusicLoader implements Runnable {
	@Override
	public void run() {
		GameAssets.loadSounds();
		GameAssets.loadMusic();
		MusicController.playMusic();
		System.out.println("Fruit ninja sword...Loading musics");
	}
}
