/*
 * Parses a binary model file into a Model with one ModelPart per mesh. loadModel reads the file
 * into the static buffer, copies the header into scratchBuffer and reads a mesh count. For each
 * mesh it then reads a material plus a texture flag, a triangle count and a float count into a
 * MeshChunk. All vertex floats are then copied into vertexData at once, and each mesh takes its
 * slice in order. chunks and the scratch arrays are reused and cleared at the end of each load, so
 * loads must not overlap, and after release the loader cannot load.
 */
package unnamed;

import static android.opengl.GLES10.GL_AMBIENT;
import static android.opengl.GLES10.GL_DIFFUSE;
import static android.opengl.GLES10.GL_SPECULAR;
import static android.opengl.GLES10.GL_TRIANGLES;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class ModelLoader {
	/**
	 * Static and replaced by each constructor, so every loader uses the buffer of the last one
	 * created.
	 */
	static byte[] buffer;
	/**
	 * Millisecond timings summed over all loads.
	 */
	public static long totalLoadTime;
	public static long parseTime;
	public static long floatReadTime;
	public static long materialLoadTime;
	public static long readTime;
	public static long otherTime;
	/**
	 * Largest byte count read by any load so far.
	 */
	public static int maxDataSize;
	static String modelPathPrefix = "model/";

	short[] indices;
	/**
	 * Holds all meshes' floats for one model back to back; the model's total float count must fit
	 * in its length.
	 */
	float[] vertexData;
	/**
	 * Created by ByteBuffer.allocate, so ints and floats are read big-endian; the float view made
	 * with ByteBuffer.wrap uses the same order.
	 */
	ByteBuffer scratchBuffer;
	/**
	 * Holds one material or texture name at a time, up to its 100-byte length.
	 */
	byte[] nameBuffer;
	Mode tempMaterial;
	ArrayList chunks;
	BufferPool vertexPool;
	BufferPool normalPool;
	BufferPool indexPool;

	public ModelLoader() {
		// Identity table, so each mesh's index buffer counts 0, 1, 2 and so on over an unshared
		// triangle list; it covers every index count below 0x7FFF that loadModel gives a buffer.
		indices = new short[0x7FFF];
		vertexData = new float[524288];
		scratchBuffer = ByteBuffer.allocate(8192);
		nameBuffer = new byte[100];
		tempMaterial = new Mode(Mode.DEFAULT);
		buffer = new byte[1572864];
		vertexPool = new BufferPool(300);
		normalPool = new BufferPool(300);
		indexPool = new BufferPool(200);
		chunks = new ArrayList(10);
		for (int i = 0; i < indices.length; i++) {
			indices[i] = (short) i;
		}
	}

	public void release() {
		chunks.clear();
		chunks = null;
		vertexPool.dispose();
		vertexPool = null;
		normalPool.dispose();
		normalPool = null;
		indexPool.dispose();
		indexPool = null;
		buffer = null;
		vertexData = null;
		indices = null;
		System.gc();
	}

	public Model loadModel(TextureSource source, boolean flag) {
		long start = System.currentTimeMillis();
		long readStart = System.currentTimeMillis();
		int chunkSize = source.read(buffer);
		if (maxDataSize < chunkSize) {
			maxDataSize = chunkSize;
		}

		long prevReadTime = readTime;
		readTime = System.currentTimeMillis() - readStart + prevReadTime;
		long parseStart = System.currentTimeMillis();
		((Buffer) scratchBuffer).position(0);
		scratchBuffer.put(buffer, 4, 4);
		((Buffer) scratchBuffer).position(0);
		int headerSize = scratchBuffer.getInt();
		((Buffer) scratchBuffer).position(0);
		scratchBuffer.put(buffer, 8, 4);
		((Buffer) scratchBuffer).position(0);
		int nameSize = scratchBuffer.getInt();
		// Rounds the name length up to a multiple of 4, so 10 becomes 12.
		if (nameSize % 4 != 0) {
			nameSize += 4 - nameSize % 4;
		}

		// Mesh records start after the 12 fixed bytes and the padded name. Example: a 10-byte name
		// pads to 12, giving vertexStart 24; headerSize 100 then gives remaining 84 and floats
		// starting at 108. remaining must fit in scratchBuffer's 8192 bytes.
		int vertexStart = nameSize + 12;
		nameSize += 4;
		int remaining = headerSize - nameSize;
		((Buffer) scratchBuffer).position(0);
		scratchBuffer.put(buffer, vertexStart, remaining);
		int floatStart = vertexStart + remaining;
		((Buffer) scratchBuffer).position(0);
		int meshCount = scratchBuffer.getInt();
		int totalFloats = 0;

		// Each mesh's material must be read before its three ints, since both come from the
		// current position of scratchBuffer.
		for (int meshIndex = 0; meshIndex < meshCount; ++meshIndex) {
			Material material = new Material();
			readMaterial(material);
			MeshChunk chunk = new MeshChunk(this);
			chunk.hasTexCoords = scratchBuffer.getInt() != 0;
			chunk.triangleCount = scratchBuffer.getInt();
			chunk.floatCount = scratchBuffer.getInt();
			totalFloats += chunk.floatCount;
			chunk.material = material;
			chunks.add(chunk);
		}

		Model model = new Model(new ModelPart[meshCount]);
		parseTime += System.currentTimeMillis() - parseStart;
		long floatReadStart = System.currentTimeMillis();
		// Reads every mesh's floats in one pass; the second loop hands each mesh the next
		// floatCount of them.
		FloatBuffer floatBuffer = ByteBuffer.wrap(buffer, floatStart, totalFloats * 4).asFloatBuffer();
		((Buffer) floatBuffer).position(0);
		floatBuffer.get(vertexData, 0, totalFloats);
		long prevFloatRead = floatReadTime;
		floatReadTime = System.currentTimeMillis() - floatReadStart + prevFloatRead;
		int vertexOffset = 0;

		for (int chunkIndex = 0; chunkIndex < meshCount; ++chunkIndex) {
			MeshChunk chunk = (MeshChunk) chunks.get(chunkIndex);
			Material material = chunk.material;
			int triangleCount = chunk.triangleCount;
			int floatCount = chunk.floatCount;
			int attrCount;
			if (chunk.hasTexCoords) {
				attrCount = 2;
			} else {
				attrCount = 0;
			}

			attrCount += 6;
			int stride = attrCount * 4;
			boolean hasTexCoords = chunk.hasTexCoords;
			int indexCount;
			// Meshes with 0x7FFF or more indices get no index buffer; smaller ones take the first
			// indexCount entries of the identity table.
			if (triangleCount * 3 >= 0x7FFF) {
				indexCount = 0;
			} else {
				indexCount = triangleCount * 3;
			}

			// vertex attributes: position, normal and, if present, texture coordinates
			VertexAttribute posAttr = new VertexAttribute(1, 3, "a_position");
			VertexAttribute normalAttr = new VertexAttribute(8, 3, "a_normal");
			VertexAttribute texAttr = null;
			int attrTotal = 2;
			if (hasTexCoords) {
				texAttr = new VertexAttribute(16, 2, "a_texCoord0");
				attrTotal = 3;
			}
			VertexAttribute[] attributes = new VertexAttribute[attrTotal];
			attributes[0] = posAttr;
			attributes[1] = normalAttr;
			if (hasTexCoords) {
				attributes[2] = texAttr;
			}

			// Three vertices per triangle, matching the unshared triangle list.
			MeshBuffer mesh = new MeshBuffer(true, triangleCount * 3, indexCount, attributes);
			mesh.setVertices(vertexData, vertexOffset, floatCount);
			// vertexOffset walks vertexData in the same mesh order as the header.
			vertexOffset += floatCount;
			if (indexCount > 0) {
				mesh.setIndices(indices, 0, indexCount);
			}

			ModelPart part = new ModelPart(material.getName(), mesh, GL_TRIANGLES, material);
			model.parts[chunkIndex] = part;
		}

		if (vertexPool.size > 0) {
			vertexPool.clear();
		}

		if (normalPool.size > 0) {
			normalPool.clear();
		}

		if (indexPool.size > 0) {
			indexPool.clear();
		}

		// chunks must be empty before the next load, because parts are matched to chunks by index.
		if (chunks.size() > 0) {
			chunks.clear();
		}

		totalLoadTime += System.currentTimeMillis() - start;
		return model;
	}

	/**
	 * Consumes the bytes that pad a field to a 4-byte boundary; size 5 skips 3 and size 8 skips
	 * none.
	 */
	protected void skipPadding(int size) {
		if (size % 4 != 0) {
			int pad = 4 - size % 4;

			for (int k = 0; k < pad; ++k) {
				scratchBuffer.get();
			}
		}

	}

	/**
	 * Reads one material record: a name length and padded name, a texture name length with a
	 * padded name when non-zero, then three floats of which only the middle is kept as shininess.
	 * Specular, ambient and diffuse RGB triples follow, each given alpha 1.
	 */
	protected void readMaterial(Material material) {
		int nameLength = scratchBuffer.getInt();
		scratchBuffer.get(nameBuffer, 0, nameLength);
		material.setName(new String(nameBuffer, 0, nameLength));
		skipPadding(nameLength);
		int textureLength = scratchBuffer.getInt();
		if (textureLength > 0) {
			scratchBuffer.get(nameBuffer, 0, textureLength);
			skipPadding(textureLength);
			String textureName = new String(nameBuffer, 0, textureLength);
			// Texture names are looked up under modelPathPrefix.
			material.addAttributes(new MaterialAttribute[]{TextureCache.getTexture(modelPathPrefix + textureName)});
		}

		scratchBuffer.getFloat();
		float shininess = scratchBuffer.getFloat();
		scratchBuffer.getFloat();

		// Read specular color
		tempMaterial.red = scratchBuffer.getFloat();
		tempMaterial.green = scratchBuffer.getFloat();
		tempMaterial.blue = scratchBuffer.getFloat();
		tempMaterial.alpha = 1.0f;
		material.addAttributes(new MaterialAttribute[]{new ColorAttribute(tempMaterial, "specularColor", ColorAttribute.Specular, GL_SPECULAR)});

		// Read ambient color
		tempMaterial.red = scratchBuffer.getFloat();
		tempMaterial.green = scratchBuffer.getFloat();
		tempMaterial.blue = scratchBuffer.getFloat();
		tempMaterial.alpha = 1.0f;
		material.addAttributes(new MaterialAttribute[]{new ColorAttribute(tempMaterial, "ambientColor", ColorAttribute.Ambient, GL_AMBIENT)});

		// Read diffuse color
		tempMaterial.red = scratchBuffer.getFloat();
		tempMaterial.green = scratchBuffer.getFloat();
		tempMaterial.blue = scratchBuffer.getFloat();
		tempMaterial.alpha = 1.0f;
		material.addAttributes(new ColorAttribute(tempMaterial, "diffuseColor", ColorAttribute.Diffuse, GL_DIFFUSE));
		material.addAttributes(new MaterialAttribute[]{new FloatAttribute(shininess, "shininess", FloatAttribute.Shininess)});
	}
}
