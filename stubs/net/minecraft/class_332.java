// Stand-in for Minecraft's DrawContext.
package net.minecraft;

public class class_332 {
	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		// Position and color ignored.
		text(text.toString());
	}

	public void text(String line) {
		System.out.println("  | " + line);
	}
}
