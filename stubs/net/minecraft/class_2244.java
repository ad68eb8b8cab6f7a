// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a bed, placed as its
// foot facing the way the player faces.
package net.minecraft;

import java.util.Map;

public class class_2244 extends class_2248 {
	public static final class_2769<class_2350> field_11177 = new class_2769<>("facing");
	public static final class_2769<class_2742> field_9967 = new class_2769<>("part");

	public class_2244(String name, class_265 shape) {
		super(name, shape, false, Map.of(field_11177, class_2350.field_11043, field_9967, class_2742.field_12557));
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		return method_9564().method_11657(field_11177, context.method_8042());
	}
}
