/*
 * Builds the overlay's settings screen: two toggle buttons, an alpha slider and a Done button,
 * each editing the config object from BuildBlueprintOverlayConfigManager in place. Every change
 * clamps the config and saves it at once, and closing or removing the screen saves again. Closing
 * returns to the screen that opened this one. Pressing the open-config key while the screen is
 * shown closes it, so that key works as a toggle.
 */
package com.alrelin.buildblueprintoverlay.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class BuildBlueprintOverlayConfigScreen extends class_437 {
	private final class_437 parent;
	/**
	 * Fetched once at construction; the widget callbacks mutate it directly and save() persists
	 * it.
	 */
	private final BuildBlueprintOverlayConfig config;

	private class_4185 fillToggleButton;
	private class_4185 modelPreviewToggleButton;
	private AlphaSliderWidget fillAlphaSlider;

	public BuildBlueprintOverlayConfigScreen(class_437 parent) {
		super(class_2561.method_43471("screen.build-blueprint-overlay.title"));
		this.parent = parent;
		this.config = BuildBlueprintOverlayConfigManager.getConfig();
	}

	public static class_437 create(class_437 parent) {
		return new BuildBlueprintOverlayConfigScreen(parent);
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		// Rows are laid out from 60 pixels above the vertical centre; e.g. a height of 240 gives
		// rows at 60, 88 and 116, and Done at 172.
		int startY = this.field_22790 / 2 - 60;
		int buttonWidth = 280;
		int buttonHeight = 20;
		// Row pitch of 28: the button height plus an 8 pixel gap.
		int spacing = buttonHeight + 8;

		this.fillToggleButton = class_4185
				.method_46430(getBooleanText("option.build-blueprint-overlay.fill", this.config.blueFillEnabled), button -> {
					this.config.blueFillEnabled = !this.config.blueFillEnabled;
					button.method_25355(getBooleanText("option.build-blueprint-overlay.fill", this.config.blueFillEnabled));
					save();
				})
				.method_46434(centerX - buttonWidth / 2, startY, buttonWidth, buttonHeight)
				.method_46431();

		this.fillAlphaSlider = new AlphaSliderWidget(
				centerX - buttonWidth / 2,
				startY + spacing,
				buttonWidth,
				buttonHeight,
				"option.build-blueprint-overlay.fill_alpha",
				this.config.blueFillAlpha,
				value -> {
					this.config.blueFillAlpha = value;
					save();
				}
		);

		this.modelPreviewToggleButton = class_4185
				.method_46430(getBooleanText("option.build-blueprint-overlay.model_preview", this.config.modelPreviewEnabled), button -> {
					this.config.modelPreviewEnabled = !this.config.modelPreviewEnabled;
					button.method_25355(getBooleanText("option.build-blueprint-overlay.model_preview", this.config.modelPreviewEnabled));
					save();
				})
				.method_46434(centerX - buttonWidth / 2, startY + spacing * 2, buttonWidth, buttonHeight)
				.method_46431();

		// Done sits at spacing * 4, leaving one empty row below the last option, and is 200 wide,
		// centred by centerX - 100.
		class_4185 doneButton = class_4185
				.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
				.method_46434(centerX - 100, startY + spacing * 4, 200, buttonHeight)
				.method_46431();

		// Widgets built above only draw and take input once they are added here.
		this.method_37063(this.fillToggleButton);
		this.method_37063(this.fillAlphaSlider);
		this.method_37063(this.modelPreviewToggleButton);
		this.method_37063(doneButton);
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// The null check covers the case where the key has not been registered yet; a match closes
		// the screen instead of passing the key on.
		if (KeybindManager.openConfigKey != null && KeybindManager.openConfigKey.method_1417(keyCode, scanCode)) {
			method_25419();
			return true;
		}

		return super.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public void method_25419() {
		// Saves before switching screens so the last edits are written even if the client is gone.
		save();

		if (this.field_22787 != null) {
			this.field_22787.method_1507(this.parent);
		}
	}

	@Override
	public void method_25432() {
		save();
	}

	private void save() {
		// Clamping first keeps out-of-range values from being written to disk.
		this.config.clamp();
		BuildBlueprintOverlayConfigManager.save();
	}

	private class_2561 getBooleanText(String translationKey, boolean enabled) {
		// The label is the boolean_format translation with the option name and the on/off text as
		// its two arguments.
		return class_2561.method_43469(
				"option.build-blueprint-overlay.boolean_format",
				class_2561.method_43471(translationKey),
				class_2561.method_43471(enabled ? "option.build-blueprint-overlay.on" : "option.build-blueprint-overlay.off")
		);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		// The title is centred 95 pixels above the vertical centre, 35 above the first row, in
		// white.
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 95, 0xFFFFFF);
	}

	@Environment(EnvType.CLIENT)
	@FunctionalInterface
	private interface AlphaChangeListener {
		/**
		 * Receives the slider value already clamped to the range 0 to 1.
		 */
		void onChanged(float value);
	}

	@Environment(EnvType.CLIENT)
	private static class AlphaSliderWidget extends class_357 {
		private final String translationKey;
		private final AlphaChangeListener listener;

		public AlphaSliderWidget(int x, int y, int width, int height, String translationKey, float initialAlpha, AlphaChangeListener listener) {
			// The starting alpha is clamped, so a stored 1.3 opens the slider at 1.0; the empty
			// text is replaced right after.
			super(x, y, width, height, class_2561.method_43473(), clamp01(initialAlpha));
			this.translationKey = translationKey;
			this.listener = listener;
			// Sets the label once here, because the super call was given empty text.
			method_25346();
		}

		@Override
		protected void method_25346() {
			this.method_25355(class_2561.method_43469(
					"option.build-blueprint-overlay.slider_format",
					class_2561.method_43471(this.translationKey),
					String.format("%.2f", this.field_22753)
			));
		}

		@Override
		protected void method_25344() {
			// Narrowed to float for the config; the listener writes it and saves on every change.
			this.listener.onChanged((float) clamp01(this.field_22753));
			method_25346();
		}

		/**
		 * Values below 0 become 0 and values above 1 become 1; anything in between passes
		 * unchanged.
		 */
		private static double clamp01(double value) {
			if (value < 0.0D) {
				return 0.0D;
			}

			return Math.min(value, 1.0D);
		}
	}
}
