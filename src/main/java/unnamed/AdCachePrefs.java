/*
 * Stores ad JSON per ad type, one shared video URL and a smart-wall flag in the private "ad_cache"
 * preferences, committing each write at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class AdCachePrefs {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private final String cacheName = "ad_cache";

	public AdCachePrefs(Context context) {
		prefs = context.getSharedPreferences(cacheName,
				Context.MODE_PRIVATE);
	}

	boolean saveAd(AdType type, String jsonData, String videoUrl) {
		editor = prefs.edit();
		// The key is the constant's name, e.g. "video"; saving any type replaces the single shared
		// URL.
		editor.putString(type + "", jsonData);
		editor.putString("video_url", videoUrl);
		return editor.commit();
	}

	public void removeAd(AdType type) {
		editor = prefs.edit();
		editor.remove(type + "");
		editor.commit();
	}
	
	public void clearAd(AdType type){
		editor = prefs.edit();
		editor.remove(type.toString());
		// Unlike removeAd, this also drops the shared URL.
		editor.remove("video_url");
		editor.commit();
	}
	
	public void setThisSmartWall(boolean val){
		editor = prefs.edit();
		editor.putBoolean("thisSmartWall",val);
		editor.commit();
	}
	
	public boolean getThisSmartWall(){
		return prefs.getBoolean("thisSmartWall",false);
	}
}
