// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
	public void method_5783(class_3414 sound, float volume, float pitch) {
		// Records text, no sound.
		class_310.method_1551().show("sound: " + sound.id() + " (volume " + volume + ", pitch " + pitch + ")");
	}
}
