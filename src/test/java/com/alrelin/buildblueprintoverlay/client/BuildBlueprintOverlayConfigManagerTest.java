/*
 * Checks load against files written into a fresh temporary config folder for each test: a missing
 * file, saved values, alpha out of range on each side, and a truncated file. Each test first
 * points the loader at its own folder, because load and getConfig share one static config.
 */
package com.alrelin.buildblueprintoverlay.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuildBlueprintOverlayConfigManagerTest {
	@TempDir
	Path configDir;
	Path file;

	@BeforeEach
	void useFreshConfigFolder() {
		FabricLoader.getInstance().setConfigDir(this.configDir);
		// This name has to match the mod ID with .json added, which is the file the manager reads.
		this.file = this.configDir.resolve("build-blueprint-overlay.json");
	}

	@Test
	void missingFileGetsTheDefaultsWritten() throws IOException {
		BuildBlueprintOverlayConfigManager.load();

		assertDefaults(BuildBlueprintOverlayConfigManager.getConfig());
		// This also checks that the defaults were written out; Gson's pretty printing puts a space
		// after the colon.
		assertTrue(Files.readString(this.file).contains("\"blueFillAlpha\": 0.25"));
	}

	@Test
	void savedValuesAreReadBack() throws IOException {
		Files.writeString(this.file, "{\"blueFillEnabled\": false, \"blueFillAlpha\": 0.6, \"modelPreviewEnabled\": false}");

		BuildBlueprintOverlayConfigManager.load();

		BuildBlueprintOverlayConfig config = BuildBlueprintOverlayConfigManager.getConfig();
		assertFalse(config.blueFillEnabled);
		assertEquals(0.6f, config.blueFillAlpha);
		assertFalse(config.modelPreviewEnabled);
	}

	@Test
	void outOfRangeAlphaIsClampedOnBothSides() throws IOException {
		Files.writeString(this.file, "{\"blueFillAlpha\": 1.7}");
		BuildBlueprintOverlayConfigManager.load();
		assertEquals(1.0f, BuildBlueprintOverlayConfigManager.getConfig().blueFillAlpha);

		// The file is rewritten and loaded again, which shows clamp also raises -0.5 to 0.0.
		Files.writeString(this.file, "{\"blueFillAlpha\": -0.5}");
		BuildBlueprintOverlayConfigManager.load();
		assertEquals(0.0f, BuildBlueprintOverlayConfigManager.getConfig().blueFillAlpha);
	}

	@Test
	void malformedFileGivesTheDefaults() throws IOException {
		// The JSON stops after a key, so Gson throws a parse error and load falls back to the
		// defaults without touching the file.
		Files.writeString(this.file, "{\"blueFillEnabled\": false, \"blueFillAlpha\": ");

		BuildBlueprintOverlayConfigManager.load();

		assertDefaults(BuildBlueprintOverlayConfigManager.getConfig());
	}

	private static void assertDefaults(BuildBlueprintOverlayConfig config) {
		assertTrue(config.blueFillEnabled);
		assertEquals(0.25f, config.blueFillAlpha);
		assertTrue(config.modelPreviewEnabled);
	}
}
