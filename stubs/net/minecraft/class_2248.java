// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a block. The
// host names it and gives it its shape, whether it can be replaced and its properties' defaults.
package net.minecraft;

import java.util.Map;

public class class_2248 {
	public static final class_2248 AIR = new class_2248("air", new class_265(), true);

	private final String name;
	private final class_265 shape;
	private final boolean replaceable;
	private final class_2680 defaultState;

	public class_2248(String name, class_265 shape, boolean replaceable) {
		this(name, shape, replaceable, Map.of());
	}

	protected class_2248(String name, class_265 shape, boolean replaceable, Map<class_2769<?>, Object> defaults) {
		this.name = name;
		this.shape = shape;
		this.replaceable = replaceable;
		this.defaultState = new class_2680(this, defaults);
	}

	public class_2680 method_9564() {
		return this.defaultState;
	}

	public class_2680 method_9605(class_1750 context) {
		return this.defaultState;
	}

	public class_265 shape() {
		return this.shape;
	}

	public boolean isReplaceable() {
		return this.replaceable;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
