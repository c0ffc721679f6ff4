/*
 * Keeps the component count of one interleaved vertex attribute, the one value its constructor
 * keeps, readable from within the package.
 */
package unnamed;

/**
 * One attribute of an interleaved vertex: usage 1 position, 8 normal, 16 texture coordinates.
 */
public class VertexAttribute {
    final int numComponents;

    /**
     * @param alias the shader attribute name, e.g. "a_position"
     */
    public VertexAttribute(int usage, int numComponents, String alias) {
        this.numComponents = numComponents;
    }
}
