// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: overlay texture coordinates.
package net.minecraft;

public final class class_4608 {
	public static final int field_21444 = 0x000A0000;
}
