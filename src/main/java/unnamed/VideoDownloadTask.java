/*
 * Downloads the ad video from the loader's URL into ad_video.mp4 in its cache directory and
 * reports back through onDownloadComplete: the file's absolute path on success, or null after a
 * caught I/O failure. The download runs on the calling thread, so it belongs off the UI thread.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

class VideoDownloadTask implements Runnable {
    final VideoCache loader;

    VideoDownloadTask(VideoCache loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        try {
            URLConnection ucon = new URL(this.loader.url).openConnection();
            // Connect and read each time out after 7 seconds; a timeout surfaces as
            // SocketTimeoutException and ends in the null callback.
            ucon.setConnectTimeout(7000);
            ucon.setReadTimeout(7000);
            ucon.connect();
            Log.i("AirPlayVast", "Content-length: " + ucon.getContentLength());
            InputStream is = ucon.getInputStream();
            File file = new File(this.loader.cacheDir, "ad_video.mp4");
            try {
                // Any older copy is removed first; a failed delete is only logged.
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FileOutputStream outStream = new FileOutputStream(file);
            // Copies in chunks of up to 1024 bytes; a 2500-byte video might arrive as reads of
            // 1024, 1024 and 452.
            byte[] buff = new byte[1024];
            try {
                while (true) {
                    int len = is.read(buff);
                    // read returns -1 at end of stream. The success callback fires only after
                    // both streams are closed, so the file is complete.
                    if (len > 0) {
                        outStream.write(buff, 0, len);
                    } else {
                        outStream.close();
                        is.close();
                        this.loader.onDownloadComplete(file.getAbsolutePath());
                        return;
                    }
                }
            } catch (IOException e) {
                // A failed read or write closes both streams and leaves no partial video.
                outStream.close();
                is.close();
                file.delete();
                throw e;
            }
        } catch (SocketTimeoutException e) {
            // Each caught failure falls through to the null callback below, which the success path
            // skips by returning.
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Download failed
        this.loader.onDownloadComplete(null);
    }
}
