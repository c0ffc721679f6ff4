package unnamed;

/**
 * A material's texture, bound by its handle when the material is bound.
 */
public class TextureAttribute extends MaterialAttribute {
    final int handle;

    /**
     * @param texture the texture that handle names
     * @param handle the texture's handle, CachedTexture.getHandle()
     * @param name the shader uniform name, "diffuseTexture"
     */
    public TextureAttribute(CachedTexture texture, int handle, String name) {
        this.handle = handle;
    }

    @Override
    void bind(GlApi gl) {
        // 3553 is GL_TEXTURE_2D.
        gl.glBindTexture(3553, handle);
    }
}
