// Stand-in for Minecraft's client main: it starts the loader stand-in, then runs typed commands as the user's input.
package net.minecraft.client.main;

import java.util.Scanner;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.*;

public class Main {
	public static void main(String[] args) throws Exception {
		if (System.getProperty("fabric-api.datagen") != null) {
			FabricLoaderImpl.INSTANCE.runDatagen();
			return;
		}
		FabricLoaderImpl.INSTANCE.startClient();
		class_310 client = new class_310();
		for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine(); ) {
			String line = in.nextLine().trim();
			try {
				if (!line.isEmpty()) run(client, line);
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
	}

	/**
	 * Minecraft's Main has no such method: here each typed line becomes one action, followed by
	 * one client tick and, while a screen is open, one render of it.
	 */
	public static void run(class_310 client, String line) {
		String[] words = line.split(" +");
		class_437 screen = client.field_1755;
		class_2338 pos = new class_2338(0, 64, 0);
		switch (words[0]) {
			case "hold" -> client.field_1724.mainHand = new class_1799(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
			case "key" -> class_304.onKeyPressed(Character.toUpperCase(words[1].charAt(0)));
			case "click" -> widget(screen, class_4185.class, Integer.parseInt(words[1])).press();
			case "slide" -> widget(screen, class_357.class, 1).slide(Double.parseDouble(words[1]));
			case "type" -> widget(screen, class_342.class, 1).method_1852(line.substring(4).trim());
			case "esc" -> screen.method_25419();
			case "mine" -> {
				client.field_1761.method_2910(pos, class_2350.field_11036);
				client.field_1761.method_2902(pos, class_2350.field_11036);
			}
			case "hit" -> client.field_1761.method_2918(client.field_1724, new class_1297());
			default -> System.out.println("unknown command: " + words[0]);
		}
		client.tick();
		if (client.field_1755 != null) client.field_1755.method_25394(new class_332(), 0, 0, 0);
	}

	private static <T> T widget(class_437 screen, Class<T> type, int n) {
		return screen.children.stream().filter(type::isInstance).skip(n - 1).map(type::cast).findFirst().orElseThrow();
	}
}
