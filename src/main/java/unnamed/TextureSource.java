/*
 * Wraps a libGDX FileHandle, to name the file and read its bytes into a buffer the caller owns.
 */
package unnamed;

import com.badlogic.gdx.files.FileHandle;

/**
 * An asset file, as Game.files hands it out.
 */
public class TextureSource {
    final FileHandle file;

    TextureSource(FileHandle file) {
        this.file = file;
    }

    /**
     * The asset path, e.g. "data/atlas_0.texture".
     */
    public String getName() {
        return file.path();
    }

    /**
     * Reads the file from its start into buffer, as far as it fits, and returns the number of
     * bytes read.
     */
    public int read(byte[] buffer) {
        // Where the file is smaller than the buffer, only the returned count of bytes is filled;
        // the rest keep their old values.
        return file.readBytes(buffer, 0, buffer.length);
    }
}
