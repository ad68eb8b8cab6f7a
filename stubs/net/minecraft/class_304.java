// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a key binding.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	/**
	 * The bindings that the game's input presses.
	 */
	public static final List<class_304> REGISTERED = new ArrayList<>();

	private final int code;
	private int timesPressed = 0;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.code = code;
	}

	public static void onKeyPressed(int keyCode) {
		for (class_304 binding : REGISTERED) {
			if (binding.code == keyCode) {
				binding.timesPressed++;
			}
		}
	}

	/**
	 * True once for each press.
	 */
	public boolean method_1436() {
		if (this.timesPressed == 0) {
			return false;
		}

		this.timesPressed--;
		return true;
	}

	public boolean method_1417(int keyCode, int scanCode) {
		return keyCode == this.code;
	}
}
