// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: render layers.
package net.minecraft;

public final class class_1921 {
	private static final class_1921 LINES = new class_1921("lines");
	private static final class_1921 DEBUG_FILLED_BOX = new class_1921("debug_filled_box");

	private final String name;

	private class_1921(String name) {
		this.name = name;
	}

	public static class_1921 method_23594() {
		return LINES;
	}

	/**
	 * Translucent filled faces, drawn with their own colour.
	 */
	public static class_1921 method_49043() {
		return DEBUG_FILLED_BOX;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
