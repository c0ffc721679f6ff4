// Stand-in for the embedded ad SDK's VideoUtils: reads a VAST time text (HH:MM:SS or HH:MM:SS.mmm) as
// milliseconds, and deletes a folder with its contents.
package unnamed;

import java.io.File;

class VideoUtils {
	static long parseTime(String text) {
		String[] parts = text.split(":");
		return Math.round((Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
				+ Double.parseDouble(parts[2])) * 1000);
	}

	static void deleteDirectory(File dir) {
		File[] files = dir.listFiles();
		if (files != null) for (File file : files) deleteDirectory(file);
		dir.delete();
	}
}
