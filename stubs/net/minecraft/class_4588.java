// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a vertex buffer. Each
// vertex is kept as x, y, z after the matrix, then red, green, blue and alpha.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
	public final List<float[]> vertices = new ArrayList<>();

	public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
		Vector3f pos = matrix.transformPosition(new Vector3f(x, y, z));
		this.vertices.add(new float[] {pos.x, pos.y, pos.z, 1f, 1f, 1f, 1f});
		return this;
	}

	public class_4588 method_22915(float red, float green, float blue, float alpha) {
		float[] vertex = this.vertices.get(this.vertices.size() - 1);
		vertex[3] = red;
		vertex[4] = green;
		vertex[5] = blue;
		vertex[6] = alpha;
		return this;
	}

	public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
		return this;
	}
}
