package lyvt.DevProject.durabilityguard;

import lyvt.DevProject.durabilityguard.config.ModConfig;

import net.minecraft.class_1799;

/**
 * Shared utility to determine if an item is currently locked based on
 * the DurabilityGuard configuration.
 */
public final class DurabilityHelper {

    private DurabilityHelper() {}

    /**
     * Returns true if the given ItemStack should be blocked from use.
     *
     * Rules:
     * - The mod must be enabled.
     * - The item must be damageable.
     * - The item's remaining durability (maxDamage - currentDamage) must be <= threshold.
     *
     * @param stack the item to check
     * @return true if the item is locked (should be blocked)
     */
    public static boolean isLocked(class_1799 stack) {
        // Read on every call, so edits made in the config screen apply to the next check without
        // reloading.
        ModConfig cfg = ModConfig.get();

        // Mod must be enabled
        if (!cfg.enabled) return false;

        // Stack must be valid
        if (stack == null || stack.method_7960()) return false;

        // Must be damageable (has durability)
        if (!stack.method_7963()) return false;

        int maxDamage = stack.method_7936();

        int currentDamage = stack.method_7919();

        // Example: max 250 and damage 245 give 5 remaining, so threshold 5 locks the item; at
        // damage 244 it stays usable.
        int remaining = maxDamage - currentDamage; // Remaining durability

        // Locked if remaining durability is at or below the threshold.
        return remaining <= cfg.threshold;
    }
}
