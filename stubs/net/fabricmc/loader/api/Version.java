// Stand-in for Fabric Loader's Version: a mod version string.
package net.fabricmc.loader.api;

public class Version {
    private final String version;

    public Version(String version) { this.version = version; }

    public String getFriendlyString() { return version; }
}
