// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: an item.
package net.minecraft;

public class class_1792 {
	public class_1792 method_8389() {
		return this;
	}
}
