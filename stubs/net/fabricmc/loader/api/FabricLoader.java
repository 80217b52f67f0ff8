// Stand-in for Fabric Loader's FabricLoader: the mods the host registered and the dev-environment flag.
package net.fabricmc.loader.api;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, ModContainer> mods = new ConcurrentHashMap<>();

    public static FabricLoader getInstance() { return INSTANCE; }

    public void addMod(String id, String version) { mods.put(id, new ModContainer(version)); }

    public boolean isModLoaded(String id) { return mods.containsKey(id); }

    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }

    public boolean isDevelopmentEnvironment() { return Boolean.getBoolean("fabric.development"); }
}
