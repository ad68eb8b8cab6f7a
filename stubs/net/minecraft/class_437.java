// Stand-in for the game (Minecraft 1.21.1), written from this mod's calls: a screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;
	private final List<class_339> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	/**
	 * Host side: the client opens this screen in a window of the given size.
	 */
	public void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		this.children.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	public class_2561 method_25440() {
		return this.field_22785;
	}

	public List<class_339> method_25396() {
		return this.children;
	}

	protected <T extends class_339> T method_37063(T widget) {
		this.children.add(widget);
		return widget;
	}

	/**
	 * This is always false here, whereas the game's screen closes itself on Escape and moves focus
	 * with Tab.
	 */
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		return false;
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}

	public void method_25432() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 child : this.children) {
			child.method_25394(context, mouseX, mouseY, delta);
		}
	}
}
