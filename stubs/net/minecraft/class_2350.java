// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: the six directions, in the order down, up, north, south, west, east.
package net.minecraft;

public enum class_2350 {
	field_11033("down", 0, -1, 0),
	field_11036("up", 0, 1, 0),
	field_11043("north", 0, 0, -1),
	field_11035("south", 0, 0, 1),
	field_11039("west", -1, 0, 0),
	field_11034("east", 1, 0, 0);

	private final String name;
	public final int offsetX;
	public final int offsetY;
	public final int offsetZ;

	class_2350(String name, int offsetX, int offsetY, int offsetZ) {
		this.name = name;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
	}

	public class_2350 method_10153() {
		// Opposites stand next to each other in the order above.
		return values()[ordinal() ^ 1];
	}

	/**
	 * Turned clockwise about the vertical, seen from above: north, east, south, west.
	 */
	public class_2350 method_10170() {
		return switch (this) {
			case field_11043 -> field_11034;
			case field_11034 -> field_11035;
			case field_11035 -> field_11039;
			case field_11039 -> field_11043;
			default -> throw new IllegalStateException("No horizontal turn of " + this);
		};
	}

	public class_2350 method_10160() {
		return method_10170().method_10153();
	}

	@Override
	public String toString() {
		return this.name;
	}
}
