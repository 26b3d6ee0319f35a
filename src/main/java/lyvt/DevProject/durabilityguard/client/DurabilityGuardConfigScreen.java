/*
 * Builds a client-side settings screen that edits the shared ModConfig object: two buttons flip
 * the enabled and sound flags, and a slider plus a text field both edit the lock threshold in the
 * range 1 to MAX_THRESHOLD. The slider and the field mirror each other. Slider changes write the
 * config, save it and rewrite the field, while field edits write the config and move the slider
 * silently. The updatingFromSlider flag keeps these two updates from feeding back into each other.
 * Closing the screen saves the config and switches to the parent screen.
 */
package lyvt.DevProject.durabilityguard.client;

import lyvt.DevProject.durabilityguard.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class DurabilityGuardConfigScreen extends class_437 {

    /**
     * Upper end of the threshold range: the slider maps its 0..1 position onto 1..3000, and typed
     * values above it are ignored.
     */
    private static final int MAX_THRESHOLD = 3000;
    /**
     * Screen handed to method_1507 on close; it can be null, as when DurabilityguardClient opens
     * this screen.
     */
    private final class_437 parent;

    private class_4185 toggleButton;
    private class_4185 soundButton;
    private ThresholdSlider thresholdSlider;
    private class_342 thresholdField;

    // Guard: prevents onTextFieldChanged from looping when slider updates the field
    private boolean updatingFromSlider = false;

    public DurabilityGuardConfigScreen(class_437 parent) {
        super(class_2561.method_43470("DurabilityGuard"));
        this.parent = parent;
    }

    /**
     * Top of the widget block, 60 pixels above the vertical centre; rows sit at +0, +26, +52 and
     * +82, with the title at -18.
     */
    private int baseY()      { return this.field_22790 / 2 - 60; }

    /**
     * Empty override, so this method draws nothing for this screen.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    protected void method_25426() {
        // cfg is read once to seed the starting labels and values; the button lambdas call
        // ModConfig.get() again on each click, so they act on the current config.
        ModConfig cfg = ModConfig.get();
        int cx = this.field_22789 / 2;
        int w = 200;
        // Centres a 200-pixel column: with a width of 400, cx is 200 and x is 100.
        int x = cx - w / 2;
        int y = baseY();

        // ── Toggle ─────────────────────────────────────────────────────────
        toggleButton = class_4185.method_46430(
                getToggleLabel(cfg.enabled),
                b -> {
                    // Flips the flag first, then relabels from the new value so the button text
                    // matches the config.
                    ModConfig.get().enabled = !ModConfig.get().enabled;
                    b.method_25355(getToggleLabel(ModConfig.get().enabled));
                    playClick();
                }
        ).method_46434(x, y, w, 20).method_46431();
        this.method_37063(toggleButton);

        // ── Sound ───────────────────────────────────────────────────────────
        soundButton = class_4185.method_46430(
                getSoundLabel(cfg.soundEnabled),
                b -> {
                    ModConfig.get().soundEnabled = !ModConfig.get().soundEnabled;
                    b.method_25355(getSoundLabel(ModConfig.get().soundEnabled));
                    playClick();
                }
        ).method_46434(x, y + 26, w, 20).method_46431();
        this.method_37063(soundButton);

        // ── Threshold row: slider + text field ──────────────────────────────
        // Slider (left, 154 wide) + 6px gap + text field (right, 40 wide)
        thresholdSlider = new ThresholdSlider(x, y + 52, 154, 20, cfg.threshold);
        this.method_37063(thresholdSlider);

        // The field sits at x+160, after the 154-pixel slider and a 6-pixel gap, so the row ends
        // at x+200 like the buttons above it.
        thresholdField = new class_342(
                this.field_22793,
                x + 160, y + 52, 40, 20,
                class_2561.method_43470("")
        );
        // Five characters is enough for 3000; onTextFieldChanged still rejects anything outside
        // 1..3000.
        thresholdField.method_1880(5);          // up to 5 characters
        thresholdField.method_1852(String.valueOf(cfg.threshold));
        // The listener is attached after the initial text is set, so seeding the field does not
        // run onTextFieldChanged.
        thresholdField.method_1863(this::onTextFieldChanged);
        this.method_37063(thresholdField);

        // ── Done ─────────────────────────────────────────────────────────────
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Done").method_27692(class_124.field_1060),
                b -> this.method_25419()
        ).method_46434(cx - 50, y + 82, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The super call draws the widgets first; the title is drawn afterwards so it sits on top,
        // 18 pixels above the first button.
        super.method_25394(ctx, mouseX, mouseY, delta);

        int cx = this.field_22789 / 2;
        int y = baseY();

        // Title
        ctx.method_27534(this.field_22793,
                class_2561.method_43470("⚙ DurabilityGuard").method_27695(class_124.field_1065, class_124.field_1067),
                cx, y - 18, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // Saving here persists threshold values typed into the field, since onTextFieldChanged
        // does not call ModConfig.save().
        ModConfig.save();
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    // ── Helpers ────────────────────────────────────────────────────────────

    private void playClick() {
        // Checks both the client and its player field, so the click sound is skipped when either
        // is null.
        if (this.field_22787 != null && this.field_22787.field_1724 != null)
            this.field_22787.field_1724.method_5783(class_3417.field_15015.comp_349(), 1f, 1f);
    }

    private static class_2561 getToggleLabel(boolean enabled) {
        return class_2561.method_43470("Mod: ").method_27692(class_124.field_1068)
                .method_10852(enabled
                        ? class_2561.method_43470("ENABLED").method_27695(class_124.field_1060, class_124.field_1067)
                        : class_2561.method_43470("DISABLED").method_27695(class_124.field_1061, class_124.field_1067));
    }

    private static class_2561 getSoundLabel(boolean enabled) {
        return class_2561.method_43470("Lock Sound: ").method_27692(class_124.field_1068)
                .method_10852(enabled
                        ? class_2561.method_43470("ON").method_27695(class_124.field_1060, class_124.field_1067)
                        : class_2561.method_43470("OFF").method_27695(class_124.field_1061, class_124.field_1067));
    }

    /** Called whenever the text field changes. Syncs value back to the slider. */
    private void onTextFieldChanged(String text) {
        // Returns early while ThresholdSlider.method_25344 rewrites the field, so the slider's own
        // update is not fed back into it.
        if (updatingFromSlider) return;
        try {
            // trim() allows surrounding spaces; empty or partial text such as "" or "-" throws and
            // is ignored.
            int value = Integer.parseInt(text.trim());
            // Out-of-range values such as 0 or 5000 leave the config and the slider unchanged,
            // while the field keeps showing what was typed.
            if (value >= 1 && value <= MAX_THRESHOLD) {
                ModConfig.get().threshold = value;
                thresholdSlider.setValueSilently(value);
            }
        } catch (NumberFormatException ignored) {
            // Partially typed value — leave it
        }
    }

    // ── Inner slider class ─────────────────────────────────────────────────

    @Environment(EnvType.CLIENT)
    private class ThresholdSlider extends class_357 {
        ThresholdSlider(int x, int y, int w, int h, int initial) {
            // Converts the threshold to a 0..1 position: 1 maps to 0.0, 3000 to 1.0, and 1500 to
            // 1499/2999, about 0.49983.
            super(x, y, w, h, class_2561.method_43470(""),
                    (double)(initial - 1) / (MAX_THRESHOLD - 1));
            // Sets the label from the starting value, because the super call was given empty text.
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43470(String.valueOf(getCurrentValue())));
        }

        @Override
        protected void method_25344() {
            // Runs on a slider change: it writes and saves the config each time, then mirrors the
            // value into the text field with the guard flag raised.
            int v = getCurrentValue();
            ModConfig.get().threshold = v;
            ModConfig.save();
            // thresholdField is assigned after the slider is created in method_25426, so it can
            // still be null here.
            if (thresholdField != null) {
                updatingFromSlider = true;
                thresholdField.method_1852(String.valueOf(v));
                updatingFromSlider = false;
            }
        }

        private int getCurrentValue() {
            // Reverses the constructor mapping: 0.49983 * 2999 rounds to 1499, and adding one
            // gives 1500; Math.max keeps the result at least 1.
            return Math.max(1, (int) Math.round(this.field_22753 * (MAX_THRESHOLD - 1)) + 1);
        }

        void setValueSilently(int newValue) {
            // Moves and relabels the slider without calling method_25344, so no save happens and
            // the text field is not rewritten while the user types.
            this.field_22753 = (double)(newValue - 1) / (MAX_THRESHOLD - 1);
            method_25346();
        }
    }
}
