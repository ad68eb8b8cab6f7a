// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: the player.
package net.minecraft;

public class class_746 {
	public static final double EYE_HEIGHT = 1.62;

	public final class_243 pos;
	public final float yaw;
	public final float pitch;
	public class_1799 mainHandStack = class_1799.EMPTY;
	public class_2561 lastMessage;
	public boolean lastMessageOnActionBar;
	public boolean sneaking;

	public class_746(class_243 pos, float yaw, float pitch) {
		this.pos = pos;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public class_1799 method_6047() {
		return this.mainHandStack;
	}

	public float method_36454() {
		return this.yaw;
	}

	public float method_36455() {
		return this.pitch;
	}

	/**
	 * Yaw 0 looks south, 90 west, 180 north and 270 east.
	 */
	public class_2350 method_5735() {
		class_2350[] byQuarter = {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034};
		return byQuarter[(int) Math.floor(this.yaw / 90.0 + 0.5) & 3];
	}

	/**
	 * Eye height stays 1.62 and the box stays 1.8 high even when sneaking, whereas the game lowers
	 * both.
	 */
	public class_243 eyePos() {
		return new class_243(this.pos.field_1352, this.pos.field_1351 + EYE_HEIGHT, this.pos.field_1350);
	}

	public class_238 method_5829() {
		return new class_238(this.pos.field_1352 - 0.3, this.pos.field_1351, this.pos.field_1350 - 0.3,
				this.pos.field_1352 + 0.3, this.pos.field_1351 + 1.8, this.pos.field_1350 + 0.3);
	}

	public void method_7353(class_2561 message, boolean actionBar) {
		this.lastMessage = message;
		this.lastMessageOnActionBar = actionBar;
	}
}
