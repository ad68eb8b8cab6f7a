// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: placing the held
// block against the face under the crosshair, in the client's world.
package net.minecraft;

public class class_1750 {
	private final class_746 player;
	private final class_2338 pos;

	public class_1750(class_746 player, class_1268 hand, class_1799 stack, class_3965 hit) {
		this.player = player;
		class_2338 hitPos = hit.method_17777();
		boolean replaceable = class_310.method_1551().field_1687.method_8320(hitPos).method_26166(this);
		this.pos = replaceable ? hitPos : hitPos.method_10093(hit.method_17780());
	}

	public class_2338 method_8037() {
		return this.pos;
	}

	public class_2350 method_8042() {
		return this.player.method_5735();
	}

	public boolean method_8046() {
		return this.player.sneaking;
	}
}
