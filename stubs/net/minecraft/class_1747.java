// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: an item that places a block.
package net.minecraft;

public class class_1747 extends class_1792 {
	private final class_2248 block;

	public class_1747(class_2248 block) {
		this.block = block;
	}

	public class_2248 method_7711() {
		return this.block;
	}
}
