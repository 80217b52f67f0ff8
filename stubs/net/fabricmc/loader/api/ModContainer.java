// Stand-in for Fabric Loader's ModContainer: a loaded mod's metadata.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

public class ModContainer {
    private final ModMetadata metadata;

    ModContainer(String version) { metadata = new ModMetadata(new Version(version)); }

    public ModMetadata getMetadata() { return metadata; }
}
