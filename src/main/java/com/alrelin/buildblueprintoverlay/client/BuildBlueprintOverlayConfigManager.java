/*
 * Keeps one shared settings object and moves it to and from a pretty-printed JSON file named after
 * the mod ID in the loader's config folder. Until load runs, getConfig gives the defaults. load
 * swaps in a new object, so references taken before it no longer match the file. save writes
 * whatever the shared object holds at the time of the call.
 */
package com.alrelin.buildblueprintoverlay.client;

import com.alrelin.buildblueprintoverlay.BuildBlueprintOverlay;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class BuildBlueprintOverlayConfigManager {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private static BuildBlueprintOverlayConfig config = new BuildBlueprintOverlayConfig();

	/**
	 * A missing file gets the defaults written; a file that can't be read keeps it as it is and
	 * the defaults are used.
	 */
	public static void load() {
		Path path = getConfigPath();

		if (Files.notExists(path)) {
			config = new BuildBlueprintOverlayConfig();
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(path)) {
			BuildBlueprintOverlayConfig loaded = GSON.fromJson(reader, BuildBlueprintOverlayConfig.class);
			// Gson gives null for an empty file, so an empty file also yields the defaults.
			config = loaded != null ? loaded : new BuildBlueprintOverlayConfig();
		} catch (IOException | JsonParseException e) {
			BuildBlueprintOverlay.LOGGER.error("Could not read config {}, using the defaults", path, e);
			config = new BuildBlueprintOverlayConfig();
		}

		// This runs after every read path but not after the missing-file path, whose fresh
		// defaults are already in range.
		config.clamp();
	}

	public static void save() {
		Path path = getConfigPath();

		try {
			// The config folder is created first, because writeString fails when the parent is
			// missing.
			Files.createDirectories(path.getParent());
			Files.writeString(path, GSON.toJson(config));
		} catch (IOException e) {
			BuildBlueprintOverlay.LOGGER.error("Could not save config {}", path, e);
		}
	}

	public static BuildBlueprintOverlayConfig getConfig() {
		return config;
	}

	private static Path getConfigPath() {
		return FabricLoader.getInstance().getConfigDir().resolve(BuildBlueprintOverlay.MOD_ID + ".json");
	}
}
