// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: the text renderer.
package net.minecraft;

public class class_327 {
}
