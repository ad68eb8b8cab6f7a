// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: the client. The
// host drives it: tick(), renderFrame() and pressKey().
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_746 field_1724;
	public class_638 field_1687;
	public class_239 field_1765;
	public class_437 field_1755;
	public final class_327 field_1772 = new class_327();
	private final class_776 blockRenderManager = new class_776();
	private final class_4599 bufferBuilders = new class_4599();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	/**
	 * The old screen is told it is removed; the new one is opened in an 854 x 480 window.
	 */
	public void method_1507(class_437 screen) {
		if (this.field_1755 != null) {
			this.field_1755.method_25432();
		}

		this.field_1755 = screen;

		if (screen != null) {
			screen.init(this, 854, 480);
		}
	}

	public class_776 method_1541() {
		return this.blockRenderManager;
	}

	public class_4599 method_22940() {
		return this.bufferBuilders;
	}

	public void tick() {
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);

		if (this.field_1687 != null) {
			this.field_1687.tick();
		}
	}

	/**
	 * Draws one frame from the player's eyes; what it drew stays readable until the next frame.
	 */
	public void renderFrame() {
		class_4597.class_4598 immediate = this.bufferBuilders.method_23000();
		immediate.drawn.clear();
		this.blockRenderManager.drawn.clear();
		class_243 eyes = this.field_1724 == null ? new class_243(0, 0, 0) : this.field_1724.eyePos();

		WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(new WorldRenderContext(new class_4184(eyes), new class_4587(), immediate));
		immediate.method_22993();
	}

	/**
	 * The open screen gets the key; with no screen, the key bindings do.
	 */
	public void pressKey(int keyCode) {
		if (this.field_1755 != null) {
			this.field_1755.method_25404(keyCode, 0, 0);
		} else {
			class_304.onKeyPressed(keyCode);
		}
	}
}
