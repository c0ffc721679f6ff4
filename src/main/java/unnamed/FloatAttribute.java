package unnamed;

/**
 * A single-value material setting; ModelLoader makes only shininess.
 */
public class FloatAttribute extends MaterialAttribute {
    public static final int Shininess = 0;

    final float value;

    /**
     * @param name the shader uniform name, "shininess"
     * @param type Shininess
     */
    public FloatAttribute(float value, String name, int type) {
        this.value = value;
    }

    @Override
    void bind(GlApi gl) {
        // 1032 is GL_FRONT_AND_BACK, 5633 GL_SHININESS.
        gl.glMaterialf(1032, 5633, value);
    }
}
