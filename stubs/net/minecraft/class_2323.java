// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a door, placed as its lower half.
package net.minecraft;

import java.util.Map;

public class class_2323 extends class_2248 {
	public static final class_2769<class_2756> field_10946 = new class_2769<>("half");

	public class_2323(String name, class_265 shape) {
		super(name, shape, false, Map.of(field_10946, class_2756.field_12607));
	}
}
