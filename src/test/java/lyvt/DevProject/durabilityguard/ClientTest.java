package lyvt.DevProject.durabilityguard;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import lyvt.DevProject.durabilityguard.config.ModConfig;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;

class ClientTest {
	static final Path FILE = Path.of("config/durabilityguard.json");    // in target/, where tests run
	static final String LOCKED = "action bar: 🛡 DurabilityGuard — Tool locked!", BASS = "sound: block.note_block.bass (volume 0.5, pitch 0.5)";
	static class_310 client;

	@BeforeAll
	static void start() throws Exception {
		FabricLoaderImpl.INSTANCE.startClient();
		client = new class_310();
	}

	@BeforeEach
	void defaults() throws Exception {
		Files.deleteIfExists(FILE);
		ModConfig.load();
	}

	// What the game shows for these commands
	static List<String> run(String... commands) {
		// shown grows across calls, so it is emptied first; the live list itself is returned.
		client.shown.clear();
		for (String command : commands) Main.run(client, command);
		return client.shown;
	}

	@Test
	void aWornToolCannotMineOrAttack() {
		// Damage 90 of 100 leaves 10, the default threshold, so the tool locks; the two mining
		// calls give one message pair, the attack another.
		assertEquals(List.of(LOCKED, BASS, LOCKED, BASS), run("hold 100 90", "mine", "hit"));
		ModConfig.get().soundEnabled = false;
		assertEquals(List.of(LOCKED, LOCKED), run("hold 100 100", "mine", "hit"));
		class_2338 pos = new class_2338(0, 64, 0);
		// The stub's breaking methods return true, so false from both shows the mod changed their
		// results while locked.
		assertFalse(client.field_1761.method_2910(pos, class_2350.field_11033) || client.field_1761.method_2902(pos, class_2350.field_11033));
	}

	@Test
	void aSoundToolOrTheModOffLetsAllThrough() {
		List<String> through = List.of("started breaking a block", "went on breaking the block", "attacked an entity");
		// Damage 89 of 100 leaves 11, one over the threshold, so the tool passes.
		assertEquals(through, run("hold 100 89", "mine", "hit"));
		assertEquals(through, run("hold 0 0", "mine", "hit"));    // no durability
		ModConfig.get().enabled = false;
		assertEquals(through, run("hold 100 99", "mine", "hit"));
	}

	@Test
	void savedSettingsLoadBackAndDefaultsStandInForNoneOrBadOnes() throws Exception {
		ModConfig.get().threshold = 250;
		ModConfig.save();
		ModConfig.get().threshold = 1;
		ModConfig.load();
		assertEquals(250, ModConfig.get().threshold);
		// Unparsable JSON gives the default 10 back.
		Files.writeString(FILE, "{ threshold: ");
		ModConfig.load();
		assertEquals(10, ModConfig.get().threshold);
		ModConfig.get().threshold = 1;
		Files.delete(FILE);
		ModConfig.load();
		assertEquals(10, ModConfig.get().threshold);
	}

	@Test
	void theDataGenerationRunMakesItsPack() throws Exception {
		assertEquals(1, FabricLoaderImpl.INSTANCE.runDatagen().get(0).packs.size());
	}

	@Test
	void oOpensTheSettingsWhereTheTogglesFlipAndDoneSaves() {
		assertEquals(List.of("screen opened: DurabilityGuardConfigScreen"), run("key o", "key o"));
		List<class_339> widgets = client.field_1755.children;
		// Clicks count buttons only: 1 and 2 hit the two toggles, and 3 closes the screen and
		// saves.
		run("click 1", "click 2");
		assertEquals("Mod: DISABLED, Lock Sound: OFF", widgets.get(0).method_25369() + ", " + widgets.get(1).method_25369());
		assertFalse(ModConfig.get().enabled || ModConfig.get().soundEnabled || Files.exists(FILE));
		assertEquals(List.of("screen closed"), run("click 3"));
		ModConfig.load();
		assertFalse(ModConfig.get().enabled || ModConfig.get().soundEnabled);
	}

	@Test
	void theSliderAndTheFieldSetTheThresholdAndEachOther() {
		run("key o", "slide 0.5");
		List<class_339> widgets = client.field_1755.children;
		assertEquals(1501, ModConfig.get().threshold);
		assertEquals("1501", ((class_342) widgets.get(3)).method_1882());
		// After 150, typing a word, 0 and 5000 still leaves 150, and the slider's label follows
		// the field.
		run("type 150", "type word", "type 0", "type 5000", "esc");
		assertEquals(150, ModConfig.get().threshold);
		assertEquals("150", widgets.get(2).method_25369().toString());
	}
}
