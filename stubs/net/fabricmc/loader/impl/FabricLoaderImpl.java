// Stand-in for Fabric Loader: reads fabric.mod.json, has the real Mixin library, whose service it is, apply the
// mixin configs it names to the game's classes as they load, and calls the mod's entrypoints.
package net.fabricmc.loader.impl;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;

import com.google.gson.*;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class FabricLoaderImpl extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
	private static IConsumer<Phase> phaseConsumer;
	private JsonObject metadata;

	private record Key(String name) implements IPropertyKey {}

	// Once, before the game's classes load
	private synchronized JsonObject load() throws IOException {
		if (metadata != null) return metadata;
		metadata = JsonParser.parseReader(new InputStreamReader(getResourceAsStream("fabric.mod.json"), "UTF-8")).getAsJsonObject();
		MixinBootstrap.init();
		// Only plain string entries are read here; Fabric also accepts objects giving a config and
		// an environment.
		metadata.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		// Always the client side here, where Fabric takes the side from the environment it was
		// launched in.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		phaseConsumer.accept(Phase.DEFAULT);
		IMixinTransformer transformer = ((FabricLoaderImpl) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
		ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// Only net/minecraft/ classes on first load are mixed here, where Fabric's class
				// loader applies mixins to mod classes too.
				if (redefined != null || !name.startsWith("net/minecraft/")) return null;
				try {
					return transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), bytes);
				} catch (Throwable e) {
					e.printStackTrace();    // else the JVM drops it and loads the class unmixed
					return null;
				}
			}
		});
		return metadata;
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) throws Exception {
		List<T> entrypoints = new ArrayList<>();
		// Each value must name a class with a public no-argument constructor, and an absent key
		// throws; Fabric also takes method and field references and returns an empty list for an
		// absent key.
		for (JsonElement name : load().getAsJsonObject("entrypoints").getAsJsonArray(key))
			entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
		return entrypoints;
	}

	public void startClient() throws Exception {
		for (ModInitializer entrypoint : getEntrypoints("main", ModInitializer.class)) entrypoint.onInitialize();
		for (ClientModInitializer entrypoint : getEntrypoints("client", ClientModInitializer.class)) entrypoint.onInitializeClient();
	}

	public List<FabricDataGenerator> runDatagen() throws Exception {
		List<FabricDataGenerator> generators = new ArrayList<>();
		for (DataGeneratorEntrypoint entrypoint : getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
			FabricDataGenerator generator = new FabricDataGenerator();
			entrypoint.onInitializeDataGenerator(generator);
			generators.add(generator);
			System.out.println(entrypoint.getClass().getSimpleName() + ": " + generator.packs.size() + " pack(s), no data providers: nothing generated");
		}
		return generators;
	}

	// Mixin's service
	public String getName() { return "Fabric Loader stand-in"; }
	public boolean isValid() { return true; }
	public void wire(Phase phase, IConsumer<Phase> consumer) { phaseConsumer = consumer; }
	public IClassProvider getClassProvider() { return this; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
	protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

	public URL[] getClassPath() { return new URL[0]; }
	public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name); }
	public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, getClass().getClassLoader()); }
	public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }
	public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, ClassReader.EXPAND_FRAMES); }
	public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, flags);
			return node;
		}
	}

	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key, T orElse) { return (T) PROPERTIES.getOrDefault(key, orElse); }
	public String getPropertyString(IPropertyKey key, String orElse) { return Objects.toString(PROPERTIES.get(key), orElse); }
}
