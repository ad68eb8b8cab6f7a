// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a slider whose value
// runs from 0 to 1.
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	public class_357(int x, int y, int width, int height, class_2561 message, double value) {
		super(x, y, width, height, message);
		this.field_22753 = value;
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	/**
	 * Host side: the player drags the slider to mouseX.
	 */
	public void setFromMouse(double mouseX) {
		double old = this.field_22753;
		this.field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - this.x) / this.width));

		if (this.field_22753 != old) {
			method_25344();
		}

		method_25346();
	}
}
