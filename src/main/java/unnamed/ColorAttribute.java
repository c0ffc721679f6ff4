/*
 * Keeps a copied RGBA array and the GL term number. bind applies the colour to both faces through
 * glMaterialfv, and the name and type arguments are not kept.
 */
package unnamed;

import static android.opengl.GLES10.GL_FRONT_AND_BACK;

/**
 * A material colour for one light term. The colour is copied, since ModelLoader fills one Mode
 * for all three terms.
 */
public class ColorAttribute extends MaterialAttribute {
    public static final int Specular = 0;
    public static final int Ambient = 1;
    public static final int Diffuse = 2;

    final float[] rgba;
    final int glTerm;

    /**
     * @param name the shader uniform name, e.g. "diffuseColor"; the fixed-function path uses glTerm
     * @param type Specular, Ambient or Diffuse, the term glTerm names for GL
     * @param glTerm GL_AMBIENT 4608, GL_DIFFUSE 4609 or GL_SPECULAR 4610
     */
    public ColorAttribute(Mode colour, String name, int type, int glTerm) {
        // Stored as red, green, blue, alpha, the order glMaterialfv reads from offset 0.
        rgba = new float[]{colour.red, colour.green, colour.blue, colour.alpha};
        this.glTerm = glTerm;
    }

    @Override
    void bind(GlApi gl) {
        gl.glMaterialfv(GL_FRONT_AND_BACK, glTerm, rgba, 0);
    }
}
