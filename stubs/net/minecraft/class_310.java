// Stand-in for Minecraft's MinecraftClient. What the game would show is printed and kept in shown.
package net.minecraft;

import java.util.*;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724 = new class_746();
	public class_636 field_1761 = new class_636();
	public class_437 field_1755;
	public final List<String> shown = new ArrayList<>();

	public class_310() { instance = this; }

	public static class_310 method_1551() { return instance; }

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		show(screen == null ? "screen closed" : "screen opened: " + screen.getClass().getSimpleName());
		// Fixed 427 by 240; Minecraft passes the window's scaled size.
		if (screen != null) screen.method_25423(this, 427, 240);
	}

	public void tick() { ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this)); }

	public void show(String line) {
		shown.add(line);
		System.out.println(line);
	}
}
