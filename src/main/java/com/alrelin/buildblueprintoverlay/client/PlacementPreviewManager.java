/*
 * Holds the preview on/off switch, off at start, and decides whether to draw the preview. It draws
 * only when the switch is on, a player and a world exist, and the main-hand stack is non-empty
 * with an item that is a class_1747.
 */
package com.alrelin.buildblueprintoverlay.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class PlacementPreviewManager {
	private static boolean enabled = false;

	public static void toggle() {
		enabled = !enabled;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean shouldRenderPreview() {
		if (!enabled) {
			return false;
		}

		class_310 client = class_310.method_1551();
		if (client.field_1724 == null || client.field_1687 == null) {
			return false;
		}

		class_1799 mainStack = client.field_1724.method_6047();
		if (mainStack.method_7960()) {
			return false;
		}

		return mainStack.method_7909() instanceof class_1747;
	}
}
