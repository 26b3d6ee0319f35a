// Stand-in for Minecraft's ClickableWidget.
package net.minecraft;

public abstract class class_339 implements class_364 {
	private class_2561 message;

	/**
	 * No position or size, unlike Minecraft.
	 */
	protected class_339(class_2561 message) { this.message = message; }

	public void method_25355(class_2561 message) { this.message = message; }

	public class_2561 method_25369() { return message; }

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.text("[ " + message + " ]");
	}
}
