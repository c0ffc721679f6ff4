/*
 * Stores only the value. bind applies it as shininess to both faces through glMaterialf, whatever
 * name or type was passed.
 */
package unnamed;

import static android.opengl.GLES10.GL_FRONT_AND_BACK;
import static android.opengl.GLES10.GL_SHININESS;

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
        // Fixed-function GL accepts shininess values from 0 to 128.
        gl.glMaterialf(GL_FRONT_AND_BACK, GL_SHININESS, value);
    }
}
