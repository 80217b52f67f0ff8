// Stand-in for Minecraft 1.16.5's Enchantment (intermediary class_1887): translation key from its registry id.
package net.minecraft;

public class class_1887 {
    public static class_1887 method_8191(int rawId) { return class_2378.field_11160.method_10200(rawId); }

    public String method_8184() {
        class_2960 id = class_2378.field_11160.method_10221(this);
        // Unregistered gives enchantment.unknown here; the game gives
        // enchantment.unregistered_sadness.
        return "enchantment." + (id == null ? "unknown" : id.method_12836() + "." + id.method_12832());
    }
}
