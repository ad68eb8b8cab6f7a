// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a shape made of boxes.
package net.minecraft;

import java.util.List;

public class class_265 {
	private final List<class_238> boxes;

	public class_265(class_238... boxes) {
		this.boxes = List.of(boxes);
	}

	public List<class_238> method_1090() {
		return this.boxes;
	}

	public boolean method_1110() {
		return this.boxes.isEmpty();
	}
}
