/*
 * Holds the preview's three settings as public fields; Gson reads and writes them by name, keeping
 * these defaults for keys a file lacks.
 */
package com.alrelin.buildblueprintoverlay.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BuildBlueprintOverlayConfig {
	public boolean blueFillEnabled = true;
	public float blueFillAlpha = 0.25f;
	public boolean modelPreviewEnabled = true;

	/**
	 * Keeps blueFillAlpha within 0..1.
	 */
	public void clamp() {
		this.blueFillAlpha = Math.max(0.0f, Math.min(1.0f, this.blueFillAlpha));
	}
}
