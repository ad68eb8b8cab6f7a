/*
 * Registers two key bindings, B to toggle the placement preview and N for the config screen, and
 * checks both at the end of every client tick. A toggle press flips the preview state and shows
 * the new state to the player as a message. The config key closes the config screen if it is open;
 * otherwise it opens it on top of whatever screen is showing.
 */
package com.alrelin.buildblueprintoverlay.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class KeybindManager {
	public static class_304 togglePreviewKey;
	/**
	 * Null until register() runs; the config screen checks for that before using it.
	 */
	public static class_304 openConfigKey;

	public static void register() {
		togglePreviewKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.build-blueprint-overlay.toggle_preview",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_B,
				"category.build-blueprint-overlay"
		));

		openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.build-blueprint-overlay.open_config",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_N,
				"category.build-blueprint-overlay"
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (togglePreviewKey.method_1436()) {
				PlacementPreviewManager.toggle();

				// With no player, the toggle still happens and only the message is skipped.
				if (client.field_1724 != null) {
					client.field_1724.method_7353(
							class_2561.method_43471(
									PlacementPreviewManager.isEnabled()
											? "message.build-blueprint-overlay.enabled"
											: "message.build-blueprint-overlay.disabled"
							),
							true
					);
				}
			}

			if (openConfigKey.method_1436()) {
				if (client.field_1755 instanceof BuildBlueprintOverlayConfigScreen) {
					client.field_1755.method_25419();
				} else {
					// The current screen, possibly null, becomes the parent that closing returns
					// to.
					client.method_1507(BuildBlueprintOverlayConfigScreen.create(client.field_1755));
				}
			}
		});
	}
}
