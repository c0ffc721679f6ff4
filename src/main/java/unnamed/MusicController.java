/*
 * Static control of the game's audio from GameAssets. playMusic must run first: it caches the day
 * and night tracks, sets the night track to volume 0.4, makes the day, night and fuse tracks loop,
 * and starts the day track only when music is enabled. Every method skips missing tracks; the fuse
 * and effect methods also require sound to be enabled.
 */
package unnamed;

public class MusicController {
	static AudioTrack dayMusic;
	static AudioTrack nightMusic;
	public static void playMusic()
	{
		dayMusic=GameAssets.backgroundMusic;
		nightMusic=GameAssets.nightMusic;
		if(nightMusic!=null)
			nightMusic.setVolume(0.4f);
		if(GameAssets.fuseMusic!=null)
			GameAssets.fuseMusic.setLooping(true);
		if(dayMusic!=null)
			dayMusic.setLooping(true);
		if(nightMusic!=null)
			nightMusic.setLooping(true);
		if(GameSettings.musicEnabled)
		{
			if(dayMusic!=null)
			dayMusic.play();
		}
		
	}
	public static void stopDayMusic(){
		if(dayMusic!=null)
			dayMusic.stop();
	}
	public static void playDayMusic(){
		if(dayMusic!=null)
			dayMusic.play();
	}
	public static void playNightMusic(){
		if(nightMusic!=null)
			nightMusic.play();
	}
	public static void stopNightMusic(){
		if(nightMusic!=null)
			nightMusic.stop();
	}
	public static void playFuse(){
		if(GameSettings.soundEnabled &&
				GameAssets.fuseMusic!=null)
			GameAssets.fuseMusic.play();
	}
	public static void stopFuse(){
		if(GameSettings.soundEnabled &&
				GameAssets.fuseMusic!=null &&
				GameAssets.fuseMusic.isPlaying()){
			GameAssets.fuseMusic.stop();
		}
	}
	public static void playEffect(Sound sound){
		if(GameSettings.soundEnabled)
			if(sound!=null)
			sound.play();
	}
}
