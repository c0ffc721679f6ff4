/*
 * Binds one texture by its handle to GL_TEXTURE_2D, so the mesh drawn after the material samples
 * from it; only the handle is kept.
 */
package unnamed;

import static android.opengl.GLES10.GL_TEXTURE_2D;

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
        gl.glBindTexture(GL_TEXTURE_2D, handle);
    }
}
