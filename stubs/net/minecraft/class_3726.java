// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: who a shape is asked for.
package net.minecraft;

public class class_3726 {
	public static class_3726 method_16195(class_746 entity) {
		return new class_3726();
	}
}
