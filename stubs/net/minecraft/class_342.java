// Stand-in for Minecraft's TextFieldWidget.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private String text = "";
	private int maxLength = 32;
	private Consumer<String> changedListener = text -> {};

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
		super(message);
	}

	/**
	 * Unlike Minecraft, existing text over the new limit is not trimmed.
	 */
	public void method_1880(int maxLength) { this.maxLength = maxLength; }

	public void method_1852(String text) {
		this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
		changedListener.accept(this.text);
	}

	public void method_1863(Consumer<String> changedListener) { this.changedListener = changedListener; }

	public String method_1882() { return text; }

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.text("field: " + text + "_");
	}
}
