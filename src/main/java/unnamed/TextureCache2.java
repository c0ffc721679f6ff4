/*
 * Static cache of CachedTexture objects keyed by name, so each key builds its texture once. The
 * string overload rewrites the name to end in .texture before the lookup. The source overload keys
 * by source.getName() as is, so the two overloads share an entry only when the keys match exactly.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TextureCache2 {

    public static Map<String, CachedTexture> cache = new HashMap<String, CachedTexture>();

    static boolean mipMaps = true;
    public static CachedTexture loadTexture(String name) {
        // Any other extension is replaced by ".texture"
        if (!name.endsWith(".texture")) {
            int idx = name.lastIndexOf('.');
            // Cuts at the last dot anywhere, but only when it is past the first character:
            // "a/b.png" becomes "a/b.texture", "img" becomes "img.texture", and ".png" becomes
            // ".png.texture".
            if (idx > 0) {
                name = name.substring(0, idx);
            }
            name = name + ".texture";
        }
        CachedTexture result = cache.get(name);
        if (result == null) {
            // Whether mipmaps are built depends on the static mipMaps flag, which starts true.
            result = new CachedTexture(Game.files.resolve(name), false, mipMaps);
            cache.put(name, result);
        }
        return result;
    }

    public static CachedTexture loadTexture(TextureSource source, boolean generateMipmaps) {
        CachedTexture result = cache.get(source.getName());
        if (result == null) {
            result = new CachedTexture(source, generateMipmaps);
            cache.put(source.getName(), result);
        }
        return result;
    }

    /**
     * Looks the name up as given, with no extension rewrite, and returns null if that key has not
     * been loaded.
     */
    public static CachedTexture getCachedTexture(String name) {
        return cache.get(name);
    }
}
