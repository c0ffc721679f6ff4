/*
 * Per-mesh header that loadModel fills before cutting each mesh's vertices from the shared array.
 */
package unnamed;

class MeshChunk {
	IntList indexList;
	int triangleCount;
	Material material;
	boolean hasTexCoords;
	int floatCount;
	final ModelLoader owner;

	MeshChunk(ModelLoader owner) {
		this.owner = owner;
		indexList = new IntList(200);
		triangleCount = 0;
	}
}
