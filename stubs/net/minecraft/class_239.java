// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: what the crosshair hits.
package net.minecraft;

public class class_239 {
	private final class_240 type;
	private final class_243 pos;

	protected class_239(class_240 type, class_243 pos) {
		this.type = type;
		this.pos = pos;
	}

	public class_240 method_17783() {
		return this.type;
	}

	public class_243 method_17784() {
		return this.pos;
	}

	public enum class_240 {
		field_1332
	}
}
