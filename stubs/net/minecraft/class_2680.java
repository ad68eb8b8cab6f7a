// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a block with its
// property values, equal by value.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public record class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
	public class_2248 method_26204() {
		return this.block;
	}

	public boolean method_28498(class_2769<?> property) {
		return this.values.containsKey(property);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_11654(class_2769<T> property) {
		if (!method_28498(property)) {
			throw new IllegalArgumentException(this.block + " has no property " + property);
		}

		return (T) this.values.get(property);
	}

	public <T> class_2680 method_11657(class_2769<T> property, T value) {
		method_11654(property);
		Map<class_2769<?>, Object> changed = new HashMap<>(this.values);
		changed.put(property, value);
		return new class_2680(this.block, Map.copyOf(changed));
	}

	/**
	 * The context is ignored and only the block's flag decides, whereas the game also weighs what
	 * is being placed.
	 */
	public boolean method_26166(class_1750 context) {
		return this.block.isReplaceable();
	}

	/**
	 * A door or a tall plant needs something that can't be replaced below it.
	 */
	public boolean method_26184(class_638 world, class_2338 pos) {
		if (this.block instanceof class_2323 || this.block instanceof class_2320) {
			return !world.method_8320(pos.method_10093(class_2350.field_11033)).method_26204().isReplaceable();
		}

		return true;
	}

	/**
	 * Both shapes ignore the property values, world, position and context, so a door or bed keeps
	 * one shape whichever way it faces, unlike the game.
	 */
	public class_265 method_26172(class_638 world, class_2338 pos, class_3726 context) {
		return this.block.shape();
	}

	public class_265 method_26194(class_638 world, class_2338 pos, class_3726 context) {
		return this.block.shape();
	}

	@Override
	public String toString() {
		Map<String, Object> named = new TreeMap<>();
		this.values.forEach((property, value) -> named.put(property.toString(), value));
		return this.block + (named.isEmpty() ? "" : named.toString());
	}
}
