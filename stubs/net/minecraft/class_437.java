// Stand-in for Minecraft's Screen.
package net.minecraft;

import java.util.*;

public abstract class class_437 {
	public int field_22789, field_22790;
	protected class_327 field_22793;
	protected class_310 field_22787;
	public final List<class_339> children = new ArrayList<>();

	protected class_437(class_2561 title) {}

	public void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		field_22793 = new class_327();
		method_25426();
	}

	protected void method_25426() {}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context, mouseX, mouseY, delta);
		for (class_339 child : children) child.method_25394(context, mouseX, mouseY, delta);
	}

	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	protected <T extends class_364> T method_37063(T child) {
		// Anything not a class_339 throws here; Minecraft adds any drawable, selectable element.
		children.add((class_339) child);
		return child;
	}
}
