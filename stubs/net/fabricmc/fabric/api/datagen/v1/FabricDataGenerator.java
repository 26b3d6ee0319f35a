// Stand-in for Fabric API's FabricDataGenerator.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.*;

public class FabricDataGenerator {
	public final List<Pack> packs = new ArrayList<>();

	public Pack createPack() {
		packs.add(new Pack());
		return packs.get(packs.size() - 1);
	}

	/**
	 * Empty; Fabric's Pack takes providers.
	 */
	public static final class Pack {
	}
}
