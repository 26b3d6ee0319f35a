// Stand-in for Minecraft's ClientPlayerInteractionManager.
package net.minecraft;

public class class_636 {
	public boolean method_2910(class_2338 pos, class_2350 direction) {
		class_310.method_1551().show("started breaking a block");
		// Always true; Minecraft's depends on game state.
		return true;
	}

	public boolean method_2902(class_2338 pos, class_2350 direction) {
		class_310.method_1551().show("went on breaking the block");
		return true;
	}

	public void method_2918(class_1657 player, class_1297 target) {
		class_310.method_1551().show("attacked an entity");
	}
}
