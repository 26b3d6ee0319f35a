/*
 * Keeps one shared settings object: load replaces it from config/durabilityguard.json under the
 * working directory, save writes it back as pretty-printed JSON, and get hands it out to be
 * changed in place, so edits last only until the next load unless saved.
 */
package lyvt.DevProject.durabilityguard.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import lyvt.DevProject.durabilityguard.Durabilityguard;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

/** DurabilityGuard's settings, kept as JSON in the game's config folder. */
public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = Path.of("config", "durabilityguard.json");
    private static ModConfig instance = new ModConfig();

    public boolean enabled = true;
    public boolean soundEnabled = true;
    public int threshold = 10;

    public static ModConfig get() {
        return instance;
    }

    // Defaults when there is no file or it can't be read
    public static void load() {
        instance = new ModConfig();
        if (!Files.exists(FILE)) return;
        try (Reader reader = Files.newBufferedReader(FILE)) {
            // Gson fills an object from the no-argument constructor, so keys absent from the file
            // keep their defaults; an empty file gives null and the fresh defaults stay.
            instance = Objects.requireNonNullElse(GSON.fromJson(reader, ModConfig.class), instance);
        } catch (Exception e) {
            Durabilityguard.LOGGER.error("Could not read " + FILE, e);
        }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(instance));
        } catch (Exception e) {
            Durabilityguard.LOGGER.error("Could not save " + FILE, e);
        }
    }
}
