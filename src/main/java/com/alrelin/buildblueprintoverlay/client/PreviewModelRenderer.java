/*
 * Draws each preview block as its block model at camera-relative coordinates and full brightness,
 * with blending on and depth writes off, then restores that state. Blocks that are a class_2281
 * are also turned about their centre to face the player.
 */
package com.alrelin.buildblueprintoverlay.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2281;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public class PreviewModelRenderer {
	/**
	 * Packed light with both halves at 0xF0, the highest level, so the models are not darkened by
	 * world lighting.
	 */
	private static final int FULL_BRIGHT_LIGHT = 0x00F000F0;
	/**
	 * Extra yaw added to every chest rotation; zero leaves the direction-to-angle mapping
	 * unchanged.
	 */
	private static final float CHEST_FRONT_OFFSET_DEGREES = 0.0f;

	public static void renderModels(class_310 client, class_4587 matrices, class_4597 vertexConsumers, class_243 cameraPos, List<PreviewBlockEntry> entries) {
		if (client.field_1687 == null || client.field_1724 == null || entries.isEmpty()) {
			return;
		}

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Depth writes are off so the translucent models do not block things drawn after them.
		RenderSystem.depthMask(false);

		try {
			for (PreviewBlockEntry entry : entries) {
				// The push here and the pop at the end stop each entry's translation and rotation
				// from carrying over to the next.
				matrices.method_22903();
				// A camera-relative offset, e.g. a block at x 10 with the camera at 8.5 is drawn
				// at 1.5.
				matrices.method_22904(
						entry.pos().method_10263() - cameraPos.field_1352,
						entry.pos().method_10264() - cameraPos.field_1351,
						entry.pos().method_10260() - cameraPos.field_1350
				);

				if (entry.state().method_26204() instanceof class_2281) {
					class_2350 chestFrontFacing = getChestFrontFacingFromPlayerDirection(client);
					applyChestFacingRotation(matrices, chestFrontFacing);
				}

				client.method_1541().method_3353(
						entry.state(),
						matrices,
						vertexConsumers,
						FULL_BRIGHT_LIGHT,
						class_4608.field_21444
				);

				matrices.method_22909();
			}
		} finally {
			// The finally block restores depth writes and blending even if drawing a model throws.
			RenderSystem.depthMask(true);
			RenderSystem.disableBlend();
		}
	}

	private static class_2350 getChestFrontFacingFromPlayerDirection(class_310 client) {
		if (client.field_1724 == null) {
			// Without a player this falls back to field_11035, which maps to 0 degrees.
			return class_2350.field_11035;
		}

		// A player looking horizontally toward direction X means the chest's front faces -X.
		return client.field_1724.method_5735().method_10153();
	}

	private static void applyChestFacingRotation(class_4587 matrices, class_2350 chestFrontFacing) {
		float degrees = getHorizontalRotationDegrees(chestFrontFacing) + CHEST_FRONT_OFFSET_DEGREES;
		// Moving to the block centre, rotating, then moving back turns the model about its middle
		// so it stays in its own cell.
		matrices.method_22904(0.5, 0.0, 0.5);
		matrices.method_22907(class_7833.field_40716.rotationDegrees(degrees));
		matrices.method_22904(-0.5, 0.0, -0.5);
	}

	private static float getHorizontalRotationDegrees(class_2350 facing) {
		// field_11035 gives 0, field_11039 gives -90, field_11043 gives 180, field_11034 gives 90,
		// and any other constant gives 0.
		return switch (facing) {
			case field_11035 -> 0f;
			case field_11039 -> -90f;
			case field_11043 -> 180f;
			case field_11034 -> 90f;
			default -> 0f;
		};
	}
}
