// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: what a screen draws
// on. It records the centred texts drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public final List<String> centeredTexts = new ArrayList<>();

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		this.centeredTexts.add(text.getString());
	}
}
