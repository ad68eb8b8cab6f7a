// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: the half of a two-block-high block: lower, upper.
package net.minecraft;

public enum class_2756 {
	field_12607("lower"),
	field_12609("upper");

	private final String name;

	class_2756(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
