// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: input types.
package net.minecraft;

public class class_3675 {
	public enum class_307 {
		field_1668
	}
}
