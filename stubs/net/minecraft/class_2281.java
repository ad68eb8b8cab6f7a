// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a chest, placed facing
// toward the player and joining a single chest beside it that faces the same way, unless the player sneaks.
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
		class_2350 facing = context.method_8042().method_10153();
		class_2745 type = class_2745.field_12569;
		if (!context.method_8046()) {
			if (facing == neighborFacing(context, facing.method_10170())) {
				type = class_2745.field_12574;
			} else if (facing == neighborFacing(context, facing.method_10160())) {
				type = class_2745.field_12571;
			}
		}
		return method_9564().method_11657(field_10768, facing).method_11657(field_10770, type);
	}

	// The facing of a single chest of this block one step to the given side, or null.
	private class_2350 neighborFacing(class_1750 context, class_2350 side) {
		class_2680 state = class_310.method_1551().field_1687.method_8320(context.method_8037().method_10093(side));
		return state.method_26204() == this && state.method_11654(field_10770) == class_2745.field_12569
				? state.method_11654(field_10768) : null;
	}
}
