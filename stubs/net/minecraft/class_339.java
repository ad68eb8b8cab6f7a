// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a widget with a message.
package net.minecraft;

public abstract class class_339 {
	public final int x;
	public final int y;
	public final int width;
	public final int height;
	private class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public class_2561 method_25369() {
		return this.message;
	}

	/**
	 * No background or sprite is drawn here, only the centred message.
	 */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_27534(class_310.method_1551().field_1772, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2, 0xFFFFFF);
	}
}
