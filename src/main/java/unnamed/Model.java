/*
 * Draws and measures a mesh model. Each ModelPart pairs a MeshBuffer with a Material: draw binds
 * each part's material, sets one tint for every part and issues the mesh's draw call, while
 * calculateBounds scans the positions of all parts to size a Shape. Drawing goes through the
 * shared GameEntity.gl, so that must be set, and the matrices placed, before render is called.
 */
package unnamed;

/**
 * A 3D model as ModelLoader builds it: one part per mesh, each with its material.
 */
public class Model {
    public final ModelPart[] parts;

    /**
     * Keeps the array itself; ModelLoader fills it afterwards.
     */
    public Model(ModelPart[] parts) {
        this.parts = parts;
    }

    /**
     * Sets the shape's size to the box around the vertex positions of every part.
     */
    public void calculateBounds(Shape shape) {
        // Both start inverted so the first vertex sets them; with no vertices at all each size
        // comes out as negative infinity, because -MAX_VALUE - MAX_VALUE overflows.
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ModelPart part : parts) {
            MeshBuffer mesh = part.mesh;
            // Steps one vertex at a time and reads its first three floats: with stride 8 it reads
            // floats 0-2, 8-10, 16-18 and so on.
            for (int i = 0; i < mesh.vertexCount * mesh.stride; i += mesh.stride) {
                for (int axis = 0; axis < 3; axis++) {
                    min[axis] = Math.min(min[axis], mesh.vertices[i + axis]);
                    max[axis] = Math.max(max[axis], mesh.vertices[i + axis]);
                }
            }
        }
        // Writes into the Shape's own Vec3, so every entity sharing that Shape sees the new size.
        Vec3 size = shape.getDimensions();
        size.x = max[0] - min[0];
        size.y = max[1] - min[1];
        size.z = max[2] - min[2];
    }

    /**
     * Draws with the fixed-function GL at the current matrices.
     */
    public void render() {
        render(1.0f);
    }

    public void render(float opacity) {
        draw(1.0f, 1.0f, 1.0f, opacity);
    }

    /**
     * Draws tinted with GameConfig.defaultPalette[frame] and returns frame.
     */
    public int renderFrame(int frame) {
        // frame must index defaultPalette, or this throws ArrayIndexOutOfBoundsException.
        Mode tint = GameConfig.defaultPalette[frame];
        draw(tint.red, tint.green, tint.blue, tint.alpha);
        return frame;
    }

    private void draw(float red, float green, float blue, float alpha) {
        GlApi gl = GameEntity.gl;
        for (ModelPart part : parts) {
            part.material.bind(gl);
            // The colour is set after each bind, so no attribute bound before it can override the
            // tint; render(0.5f) draws every part at (1, 1, 1, 0.5).
            gl.glColor4f(red, green, blue, alpha);
            part.mesh.render(gl, part.primitiveType);
        }
    }
}
