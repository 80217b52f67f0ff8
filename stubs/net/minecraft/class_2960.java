// Stand-in for Minecraft 1.16.5's Identifier (intermediary class_2960): a namespace and a path, equal by both, printed as ns:path.
package net.minecraft;

public final class class_2960 {
    private final String namespace, path;

    public class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    public class_2960(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public String method_12836() { return namespace; }

    public String method_12832() { return path; }

    @Override public boolean equals(Object o) {
        return o instanceof class_2960 && namespace.equals(((class_2960) o).namespace) && path.equals(((class_2960) o).path);
    }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override public String toString() { return namespace + ":" + path; }
}
