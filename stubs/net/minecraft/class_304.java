// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

import java.util.*;

public class class_304 {
	private static final Map<Integer, class_304> BY_KEY = new HashMap<>();
	public final String translationKey;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int key, class_11900 category) {
		this.translationKey = translationKey;
		BY_KEY.put(key, this);
	}

	/**
	 * Takes a raw key code; Minecraft passes an InputUtil key.
	 */
	public static void onKeyPressed(int key) {
		class_304 binding = BY_KEY.get(key);
		if (binding != null) binding.timesPressed++;
	}

	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
	}
}
