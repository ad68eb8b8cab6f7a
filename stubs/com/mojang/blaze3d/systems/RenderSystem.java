// Stand-in for the game's (Minecraft's) render state, written from this mod's calls; it keeps the
// state so it can be read back, and draws nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
	private static boolean blend = false;
	private static boolean depthMask = true;

	public static void enableBlend() {
		blend = true;
	}

	public static void disableBlend() {
		blend = false;
	}

	public static void defaultBlendFunc() {
	}

	public static void depthMask(boolean enabled) {
		depthMask = enabled;
	}

	public static boolean isBlendEnabled() {
		return blend;
	}

	public static boolean isDepthMaskEnabled() {
		return depthMask;
	}
}
