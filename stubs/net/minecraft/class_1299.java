// Stand-in for Minecraft 1.16.5's EntityType (intermediary class_1299): printed as its translation key, e.g. entity.minecraft.zombie.
package net.minecraft;

public class class_1299 {
    @Override public String toString() {
        class_2960 id = class_2378.field_11145.method_10221(this);
        return "entity." + (id == null ? "unknown" : id.method_12836() + "." + id.method_12832());
    }
}
