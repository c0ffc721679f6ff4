/*
 * Collects MaterialAttributes and replays them onto the GL each time a part of a Model is drawn;
 * Model.draw calls bind just before it sets the tint and draws the part's mesh.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of attributes (texture, colours, shininess) that are bound, in the order added,
 * before a part is drawn.
 */
public class Material {
    private final List<MaterialAttribute> attributes = new ArrayList<MaterialAttribute>();
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Appends in argument order, and duplicates are kept: the same attribute passed twice is bound
     * twice, and of two textures the one added last ends up bound.
     */
    public void addAttributes(MaterialAttribute... added) {
        for (MaterialAttribute attribute : added) {
            attributes.add(attribute);
        }
    }

    void bind(GlApi gl) {
        for (MaterialAttribute attribute : attributes) {
            attribute.bind(gl);
        }
    }
}
