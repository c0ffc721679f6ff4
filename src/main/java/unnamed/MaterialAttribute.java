/*
 * Base of the settings a Material binds; each subclass makes its own GL calls in bind, as
 * TextureAttribute binds its texture.
 */
package unnamed;

/**
 * One setting of a Material, handed to the fixed-function GL when the material is bound.
 */
public abstract class MaterialAttribute {
    abstract void bind(GlApi gl);
}
