// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a hand.
package net.minecraft;

public enum class_1268 {
	field_5808
}
