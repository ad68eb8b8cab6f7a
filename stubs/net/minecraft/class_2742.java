// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a bed's part.
package net.minecraft;

public enum class_2742 {
	field_12557("foot"),
	field_12560("head");

	private final String name;

	class_2742(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
