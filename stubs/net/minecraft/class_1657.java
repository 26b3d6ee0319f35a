// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1297 {
	public class_1799 mainHand = class_1799.EMPTY;

	public class_1799 method_6047() { return mainHand; }

	public void method_7353(class_2561 message, boolean actionBar) {
		// Records text; nothing is displayed.
		class_310.method_1551().show((actionBar ? "action bar: " : "chat: ") + message);
	}
}
