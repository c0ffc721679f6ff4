/*
 * Holds what Model.draw needs for one mesh: the vertex data, how its vertices form primitives, and
 * the material bound before drawing.
 */
package unnamed;

/**
 * One mesh of a Model, drawn as primitiveType (4, GL_TRIANGLES, from ModelLoader) with its
 * material.
 */
public class ModelPart {
    final MeshBuffer mesh;
    final int primitiveType;
    final Material material;

    /**
     * @param name the material's name; nothing reads it
     */
    public ModelPart(String name, MeshBuffer mesh, int primitiveType, Material material) {
        this.mesh = mesh;
        this.primitiveType = primitiveType;
        this.material = material;
    }
}
