// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a chest, placed single
// and facing toward the player.
package net.minecraft;

import java.util.Map;

public class class_2281 extends class_2248 {
	public static final class_2769<class_2350> field_10768 = new class_2769<>("facing");
	public static final class_2769<class_2745> field_10770 = new class_2769<>("type");

	public class_2281(String name, class_265 shape) {
		super(name, shape, false, Map.of(field_10768, class_2350.field_11043, field_10770, class_2745.field_12569));
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		return method_9564().method_11657(field_10768, context.method_8042().method_10153());
	}
}
