// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a block face under
// the crosshair.
package net.minecraft;

public class class_3965 extends class_239 {
	private final class_2350 side;
	private final class_2338 blockPos;

	public class_3965(class_243 pos, class_2350 side, class_2338 blockPos) {
		super(class_240.field_1332, pos);
		this.side = side;
		this.blockPos = blockPos;
	}

	public class_2338 method_17777() {
		return this.blockPos;
	}

	public class_2350 method_17780() {
		return this.side;
	}
}
