/*
 * Hooks three client interaction methods at their start and cancels them when the player's held
 * stack passes DurabilityHelper.isLocked: the start of block breaking, each breaking update, and
 * entity attack. The start and attack hooks also send a notice and can play a sound, while the
 * per-update hook cancels silently. All three share isCurrentToolLocked, which looks up the client
 * player on each call.
 */
package lyvt.DevProject.durabilityguard.client.mixin;

import lyvt.DevProject.durabilityguard.DurabilityHelper;
import lyvt.DevProject.durabilityguard.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepts block breaking AND entity attacking before they reach the server.
 * Both are blocked when the held tool passes DurabilityHelper.isLocked().
 */
@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

    /**
     * Blocks the START of block-breaking progress.
     * Returns false from attackBlock() so the attack does not begin.
     */
    @Inject(method = "method_2910", at = @At("HEAD"), cancellable = true)
    private void dg_blockAttackBlock(class_2338 pos, class_2350 direction,
                                      CallbackInfoReturnable<Boolean> cir) {
        // The notice is sent once, at the start; setReturnValue(false) skips the rest of
        // method_2910.
        if (isCurrentToolLocked()) {
            sendLockedMessage();
            cir.setReturnValue(false);
        }
    }

    /**
     * Blocks each tick of block-breaking progress.
     */
    @Inject(method = "method_2902", at = @At("HEAD"), cancellable = true)
    private void dg_blockBreaking(class_2338 pos, class_2350 direction,
                                   CallbackInfoReturnable<Boolean> cir) {
        // No message here because this runs on each breaking update; returning false stops
        // progress even if breaking had already begun.
        if (isCurrentToolLocked()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Blocks ATTACKING an entity with a locked tool.
     * Cancelling here means the attack packet is never sent to the server.
     */
    @Inject(method = "method_2918", at = @At("HEAD"), cancellable = true)
    private void dg_blockAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        // ci.cancel() skips the whole body of method_2918, which returns nothing.
        if (isCurrentToolLocked()) {
            sendLockedMessage();
            ci.cancel();
        }
    }

    // ── Shared helpers ────────────────────────────────────────────────────────

    private static boolean isCurrentToolLocked() {
        class_310 mc = class_310.method_1551();
        // Returns false when there is no player, so the hooks never cancel without one.
        if (mc.field_1724 == null) return false;
        // Only the stack returned by method_6047 is checked.
        class_1799 held = mc.field_1724.method_6047();
        return DurabilityHelper.isLocked(held);
    }

    private static void sendLockedMessage() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        // Sends the notice with true as the second argument; the text is built as an icon, a
        // styled mod name, a separator and the message.
        mc.field_1724.method_7353(
                class_2561.method_43470("🛡 ")
                        .method_10852(class_2561.method_43470("DurabilityGuard")
                                .method_27695(class_124.field_1065, class_124.field_1067))
                        .method_10852(class_2561.method_43470(" — ").method_27692(class_124.field_1063))
                        .method_10852(class_2561.method_43470("Tool locked!").method_27692(class_124.field_1061)),
                true
        );

        // The sound plays only when soundEnabled is set in the config, with 0.5f for both float
        // arguments.
        if (ModConfig.get().soundEnabled && mc.field_1724 != null) {
            mc.field_1724.method_5783(
                    class_3417.field_14624.comp_349(),
                    0.5f, 0.5f
            );
        }
    }
}
