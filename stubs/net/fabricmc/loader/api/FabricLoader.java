// Stand-in for Fabric Loader, written from this mod's calls.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private Path configDir = Path.of("config");

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return this.configDir;
	}

	/**
	 * Host side: where the game folder's config folder is.
	 */
	public void setConfigDir(Path configDir) {
		this.configDir = configDir;
	}
}
