package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TextureCache {

    public static Map textureCache = new HashMap();

    public static void init() {
    }

    /**
     * Loads a texture on its first request and keeps it for the life of the process; nothing
     * removes entries. Linear filtering is set only at load time.
     */
    public static ek getTexture(String name) {
        ek texture = (ek) textureCache.get(name);
        if (texture == null) {
            cz cached = TextureCache2.loadTexture(name);
            cached.a(db.Linear, db.Linear);
            texture = new ek(cached, cached.a(), "diffuseTexture");
            textureCache.put(name, texture);
        }
        return texture;
    }
}
