package lyvt.DevProject.durabilityguard;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Durabilityguard implements ModInitializer {
	/**
	 * Also the logger name; the client key category repeats this id as a literal.
	 */
	public static final String MOD_ID = "durabilityguard";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("DurabilityGuard initialized.");
	}
}
