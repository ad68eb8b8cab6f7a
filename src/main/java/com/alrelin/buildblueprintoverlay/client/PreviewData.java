/*
 * Holds one preview as two lists, boxes to outline and blocks to draw as models. The getters
 * return the live lists, which callers fill directly; isEmpty holds only when both are empty.
 */
package com.alrelin.buildblueprintoverlay.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;

@Environment(EnvType.CLIENT)
public class PreviewData {
	private final List<class_238> worldBoxes = new ArrayList<>();
	private final List<PreviewBlockEntry> blockEntries = new ArrayList<>();

	public List<class_238> worldBoxes() {
		return this.worldBoxes;
	}

	public List<PreviewBlockEntry> blockEntries() {
		return this.blockEntries;
	}

	public boolean isEmpty() {
		return this.worldBoxes.isEmpty() && this.blockEntries.isEmpty();
	}

	public void clear() {
		this.worldBoxes.clear();
		this.blockEntries.clear();
	}
}
