// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a block property.
package net.minecraft;

public final class class_2769<T> {
	private final String name;

	public class_2769(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
