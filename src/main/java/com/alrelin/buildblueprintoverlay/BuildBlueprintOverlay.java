/*
 * Common-side mod initializer that defines the mod id, a logger named after it, and logs one
 * message when initialized.
 */
package com.alrelin.buildblueprintoverlay;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildBlueprintOverlay implements ModInitializer {
	public static final String MOD_ID = "build-blueprint-overlay";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
