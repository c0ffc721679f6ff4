/*
 * Holds a mesh's vertex floats and indices in Java arrays and issues its draw call. It is filled
 * through setVertices and setIndices; Model.calculateBounds then reads positions out of vertices
 * by stride, and Model.draw calls render after binding the part's material.
 */
package unnamed;

import static android.opengl.GLES10.GL_UNSIGNED_SHORT;

import java.nio.ShortBuffer;
import java.util.Arrays;

/**
 * The interleaved vertices of one mesh and its optional index list. The first three floats of
 * each vertex are its position.
 */
public class MeshBuffer {
    /**
     * Floats per vertex, the sum of the attributes' components.
     */
    final int stride;
    float[] vertices;
    int vertexCount;
    /**
     * Null while the mesh has no index list.
     */
    ShortBuffer indices;

    /**
     * The static flag and the maximum sizes are hints for the GPU buffers; the data is kept as set.
     */
    public MeshBuffer(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
        // Example: attributes of 3, 3 and 2 components give a stride of 8.
        int floats = 0;
        for (VertexAttribute attribute : attributes) {
            floats += attribute.numComponents;
        }
        stride = floats;
    }

    /**
     * Copies count floats from offset, so the source array may be reused.
     */
    public void setVertices(float[] source, int offset, int count) {
        vertices = Arrays.copyOfRange(source, offset, offset + count);
        // Integer division drops a trailing partial vertex: 82 floats with stride 8 give 10
        // vertices. With no attributes the stride is 0 and this throws ArithmeticException.
        vertexCount = count / stride;
    }

    public void setIndices(short[] source, int offset, int count) {
        indices = ShortBuffer.wrap(Arrays.copyOfRange(source, offset, offset + count));
    }

    void render(GlApi gl, int primitiveType) {
        // With indices, the count drawn is the number of indices; without them, vertexCount
        // vertices are drawn in order.
        if (indices != null) {
            // capacity equals the number of indices copied, since the buffer wraps exactly that
            // array; unsigned shorts limit indices to 0 to 65535.
            gl.glDrawElements(primitiveType, indices.capacity(), GL_UNSIGNED_SHORT, indices);
        } else {
            gl.glDrawArrays(primitiveType, 0, vertexCount);
        }
    }
}
