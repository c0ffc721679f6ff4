/*
 * The constructor reads the first 24 bytes of the source, takes the width and height from them,
 * refuses sizes that are not powers of two while the static switch is on, and then takes the next
 * handle. setFilter only stores the two filters.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * A texture image file (a PNG). Its size is read from the file's header; the pixels go to no GPU,
 * since the renderer is a stand-in, so only the size, the filters and a handle are kept.
 */
public class CachedTexture {
    /**
     * While on, an image whose sides are not powers of two is refused, as GL ES 1 needs.
     */
    static boolean enforcePowerOfTwo = true;
    /**
     * Texture names are handed out from 1 in load order, as glGenTextures does.
     */
    static int lastHandle;

    final int handle;
    final int width;
    final int height;
    TextureFilter minFilter;
    TextureFilter magFilter;

    /**
     * @param unknown always false from TextureCache2; nothing shows its meaning and nothing here
     *                depends on it
     * @param mipMaps mipmaps are the renderer's, so none are made
     */
    public CachedTexture(TextureSource source, boolean unknown, boolean mipMaps) {
        // A PNG holds its width and height as big-endian ints at bytes 16 to 23.
        byte[] header = new byte[24];
        // The source must supply at least the 24 header bytes that are read here.
        source.read(header);
        // ByteBuffer reads big-endian by default, which matches the PNG header.
        ByteBuffer fields = ByteBuffer.wrap(header);
        width = fields.getInt(16);
        height = fields.getInt(20);
        // bitCount of 1 means exactly one bit is set. Example: 256x128 passes, 100x64 throws, and
        // a width of 0 throws.
        if (enforcePowerOfTwo && (Integer.bitCount(width) != 1 || Integer.bitCount(height) != 1)) {
            throw new IllegalArgumentException(source.getName() + ": " + width + "x" + height + " is not a power of two");
        }
        // Counted across all textures. A refused image throws before reaching this point, so it
        // takes no handle.
        handle = ++lastHandle;
    }

    public CachedTexture(TextureSource source, boolean mipMaps) {
        this(source, false, mipMaps);
    }

    /**
     * Affects only textures built after the call.
     */
    public static void setEnabled(boolean enforce) {
        enforcePowerOfTwo = enforce;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Sets the minification and magnification filters.
     */
    public void setFilter(TextureFilter min, TextureFilter mag) {
        minFilter = min;
        magFilter = mag;
    }

    /**
     * The texture's handle.
     */
    public int getHandle() {
        return handle;
    }
}
