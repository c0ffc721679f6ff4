// Stand-in for the GPU's OpenGL ES 1.x context: it takes every fixed-function call and puts no
// pixels.
package unnamed;

import java.nio.Buffer;

/**
 * Each body is empty, so unlike OpenGL ES no state persists: enabled caps, bound textures and
 * pushed matrices affect no later draw.
 */
public class GlStandIn implements GlApi {
    public void glEnable(int cap) {
    }

    public void glDisable(int cap) {
    }

    public void glCullFace(int mode) {
    }

    public void glBlendFunc(int sfactor, int dfactor) {
    }

    public void glShadeModel(int mode) {
    }

    public void glTexEnvf(int target, int pname, float param) {
    }

    public void glLightModelf(int pname, float param) {
    }

    public void glLightfv(int light, int pname, float[] params, int offset) {
    }

    public void glMaterialf(int face, int pname, float param) {
    }

    public void glMaterialfv(int face, int pname, float[] params, int offset) {
    }

    public void glMatrixMode(int mode) {
    }

    public void glLoadMatrixf(float[] m, int offset) {
    }

    public void glPushMatrix() {
    }

    public void glPopMatrix() {
    }

    public void glTranslatef(float x, float y, float z) {
    }

    public void glRotatef(float angle, float x, float y, float z) {
    }

    public void glScalef(float x, float y, float z) {
    }

    public void glColor4f(float red, float green, float blue, float alpha) {
    }

    public void glBindTexture(int target, int texture) {
    }

    public void glDrawArrays(int mode, int first, int count) {
    }

    public void glDrawElements(int mode, int count, int type, Buffer indices) {
    }
}
