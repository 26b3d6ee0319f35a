/*
 * Client entry point that loads the config and registers a key binding, with a default of O, in
 * the mod's own category. At the end of every client tick it opens the settings screen when that
 * key reports a press and no screen is set.
 */
package lyvt.DevProject.durabilityguard.client;

import lyvt.DevProject.durabilityguard.config.ModConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class DurabilityguardClient implements ClientModInitializer {

    public static class_304 openGuiKey;

    // Own key binding category for this mod
    private static final class_304.class_11900 CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655("durabilityguard", "general"));

    @Override
    public void onInitializeClient() {
        // The config is loaded before the key binding and the tick handler that lead to the
        // settings screen are registered.
        ModConfig.load();

        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.durabilityguard.open_gui",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,    // Default bind: O
                CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 reports a press; a new screen is opened only when
            // client.field_1755 is null, and it gets a null parent.
            while (openGuiKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new DurabilityGuardConfigScreen(null));
                }
            }
        });
    }
}
