/*
 * Draws a box as its twelve edges, written into the given buffer as line segments: the bottom
 * face, then the top face, then the four uprights. Each edge writes two vertices that share the
 * current matrix, a fixed blue colour and a normal along the edge. Edges with a squared length of
 * 1e-6 or less, i.e. no longer than 0.001, are skipped, so a flat box with minY equal to maxY
 * draws only its eight horizontal edges.
 */
package com.alrelin.buildblueprintoverlay.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class PreviewRenderUtil {
	/**
	 * Outline colour as RGBA in the range 0 to 1; alpha 0.90 leaves the lines slightly
	 * see-through.
	 */
	private static final float OUTLINE_R = 0.25f;
	private static final float OUTLINE_G = 0.85f;
	private static final float OUTLINE_B = 1.0f;
	private static final float OUTLINE_A = 0.90f;

	public static void drawOutlineBox(class_4587 matrices, class_4588 buffer, class_238 box) {
		// Bounds are narrowed to float because the vertex calls take floats.
		float minX = (float) box.field_1323;
		float minY = (float) box.field_1322;
		float minZ = (float) box.field_1321;
		float maxX = (float) box.field_1320;
		float maxY = (float) box.field_1325;
		float maxZ = (float) box.field_1324;

		line(matrices, buffer, minX, minY, minZ, maxX, minY, minZ);
		line(matrices, buffer, maxX, minY, minZ, maxX, minY, maxZ);
		line(matrices, buffer, maxX, minY, maxZ, minX, minY, maxZ);
		line(matrices, buffer, minX, minY, maxZ, minX, minY, minZ);

		line(matrices, buffer, minX, maxY, minZ, maxX, maxY, minZ);
		line(matrices, buffer, maxX, maxY, minZ, maxX, maxY, maxZ);
		line(matrices, buffer, maxX, maxY, maxZ, minX, maxY, maxZ);
		line(matrices, buffer, minX, maxY, maxZ, minX, maxY, minZ);

		line(matrices, buffer, minX, minY, minZ, minX, maxY, minZ);
		line(matrices, buffer, maxX, minY, minZ, maxX, maxY, minZ);
		line(matrices, buffer, maxX, minY, maxZ, maxX, maxY, maxZ);
		line(matrices, buffer, minX, minY, maxZ, minX, maxY, maxZ);
	}

	private static void line(class_4587 matrices, class_4588 buffer, float x1, float y1, float z1, float x2, float y2, float z2) {
		class_4587.class_4665 entry = matrices.method_23760();
		Matrix4f matrix = entry.method_23761();
		// The direction from start to end, once normalized, is the normal for both vertices.
		Vector3f normal = new Vector3f(x2 - x1, y2 - y1, z2 - z1);

		// A zero-length edge has no direction to normalize, so it writes nothing.
		if (normal.lengthSquared() <= 1.0E-6f) {
			return;
		}

		normal.normalize();

		// Both vertices get the same colour and normal, which makes them one straight segment.
		buffer.method_22918(matrix, x1, y1, z1)
				.method_22915(OUTLINE_R, OUTLINE_G, OUTLINE_B, OUTLINE_A)
				.method_60831(entry, normal.x(), normal.y(), normal.z());

		buffer.method_22918(matrix, x2, y2, z2)
				.method_22915(OUTLINE_R, OUTLINE_G, OUTLINE_B, OUTLINE_A)
				.method_60831(entry, normal.x(), normal.y(), normal.z());
	}
}
