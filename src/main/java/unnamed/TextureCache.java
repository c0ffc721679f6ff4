/*
 * Caches texture attributes by name. The first request for a name loads it through TextureCache2,
 * sets linear filtering for both minification and magnification, wraps it as a "diffuseTexture"
 * attribute and stores it. Later requests for that name return the same stored object, and init
 * does nothing.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TextureCache {

    public static Map<String, TextureAttribute> textureCache = new HashMap<String, TextureAttribute>();

    public static void init() {
    }

    public static TextureAttribute getTexture(String name) {
        TextureAttribute texture = textureCache.get(name);
        if (texture == null) {
            CachedTexture cached = TextureCache2.loadTexture(name);
            cached.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            texture = new TextureAttribute(cached, cached.getHandle(), "diffuseTexture");
            textureCache.put(name, texture);
        }
        return texture;
    }
}
