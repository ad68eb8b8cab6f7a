/*
 * Client initializer that loads the saved config, then registers the key bindings and then the
 * preview renderer, in that order.
 */
package com.alrelin.buildblueprintoverlay.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BuildBlueprintOverlayClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		BuildBlueprintOverlayConfigManager.load();
		KeybindManager.register();
		PreviewRenderer.register();
	}
}
