// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a block position.
package net.minecraft;

public record class_2338(int x, int y, int z) {
	public int method_10263() {
		return this.x;
	}

	public int method_10264() {
		return this.y;
	}

	public int method_10260() {
		return this.z;
	}

	public class_2338 method_10084() {
		return method_10093(class_2350.field_11036);
	}

	public class_2338 method_10093(class_2350 direction) {
		return new class_2338(this.x + direction.offsetX, this.y + direction.offsetY, this.z + direction.offsetZ);
	}

	public class_2338 method_10062() {
		return this;
	}
}
