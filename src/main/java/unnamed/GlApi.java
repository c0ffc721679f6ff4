/*
 * Abstracts the fixed-function GL entry points so drawing code goes through this interface rather
 * than a concrete binding; each method mirrors the GL call of the same name.
 */
package unnamed;

import java.nio.Buffer;

/**
 * The OpenGL ES 1.x (fixed-function) calls the game draws through: capabilities, blending,
 * the matrix stack, one light, materials and draw calls. Constants are GL's.
 */
public interface GlApi {
    void glEnable(int cap);

    void glDisable(int cap);

    void glCullFace(int mode);

    void glBlendFunc(int sfactor, int dfactor);

    void glShadeModel(int mode);

    void glTexEnvf(int target, int pname, float param);

    void glLightModelf(int pname, float param);

    /**
     * params is read from offset onwards, as in GL's array-and-offset Java bindings.
     */
    void glLightfv(int light, int pname, float[] params, int offset);

    void glMaterialf(int face, int pname, float param);

    void glMaterialfv(int face, int pname, float[] params, int offset);

    void glMatrixMode(int mode);

    /**
     * Reads 16 floats from offset, in GL's column-major order.
     */
    void glLoadMatrixf(float[] m, int offset);

    void glPushMatrix();

    void glPopMatrix();

    void glTranslatef(float x, float y, float z);

    void glRotatef(float angle, float x, float y, float z);

    void glScalef(float x, float y, float z);

    void glColor4f(float red, float green, float blue, float alpha);

    void glBindTexture(int target, int texture);

    void glDrawArrays(int mode, int first, int count);

    /**
     * type names the index type GL should read from indices.
     */
    void glDrawElements(int mode, int count, int type, Buffer indices);
}
