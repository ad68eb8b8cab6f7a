/*
 * Pairs a block state with the position where it should be previewed, storing the position as
 * returned by method_10062, and exposes both through read-only getters.
 */
package com.alrelin.buildblueprintoverlay.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

@Environment(EnvType.CLIENT)
public class PreviewBlockEntry {
	private final class_2680 state;
	private final class_2338 pos;

	public PreviewBlockEntry(class_2680 state, class_2338 pos) {
		this.state = state;
		this.pos = pos.method_10062();
	}

	public class_2680 state() {
		return this.state;
	}

	public class_2338 pos() {
		return this.pos;
	}
}
