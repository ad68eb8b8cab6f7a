package com.alrelin.buildblueprintoverlay.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class PreviewFillRenderer {
	private static final float FILL_R = 0.20f;
	private static final float FILL_G = 0.45f;
	private static final float FILL_B = 1.0f;

	/**
	 * Each face lists four corners, numbered by bits: 1 is max x, 2 is max y, 4 is max z. The
	 * order is down, up, north, south, west, east.
	 */
	private static final int[][] FACES = {
			{0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}, {0, 4, 6, 2}, {1, 3, 7, 5}
	};

	/**
	 * Draws six translucent faces for each box through the client's own buffers and draws them
	 * before returning. Blending stays on and depth writes stay off while drawing; the finally
	 * block restores both even if a draw throws.
	 */
	public static void renderWorldBoxes(class_4587 matrices, class_243 cameraPos, List<class_238> worldBoxes) {
		if (worldBoxes.isEmpty()) {
			return;
		}

		float alpha = BuildBlueprintOverlayConfigManager.getConfig().blueFillAlpha;
		class_4597.class_4598 immediate = class_310.method_1551().method_22940().method_23000();
		Matrix4f matrix = matrices.method_23760().method_23761();

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.depthMask(false);

		try {
			class_4588 buffer = immediate.getBuffer(class_1921.method_49043());

			for (class_238 worldBox : worldBoxes) {
				// Shifted by the camera like the outlines, since the matrices are camera-relative.
				class_238 box = PreviewRenderer.toCameraRelativeBox(worldBox, cameraPos);
				float[] x = {(float) box.field_1323, (float) box.field_1320};
				float[] y = {(float) box.field_1322, (float) box.field_1325};
				float[] z = {(float) box.field_1321, (float) box.field_1324};

				for (int[] face : FACES) {
					for (int corner : face) {
						buffer.method_22918(matrix, x[corner & 1], y[(corner >> 1) & 1], z[(corner >> 2) & 1])
								.method_22915(FILL_R, FILL_G, FILL_B, alpha);
					}
				}
			}

			immediate.method_22993();
		} finally {
			RenderSystem.depthMask(true);
			RenderSystem.disableBlend();
		}
	}
}
