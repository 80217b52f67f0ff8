// Stand-in for Minecraft 1.16.5's ItemStack (intermediary class_1799): an item, a count and enchantments with levels.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    final Map<class_1887, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }

    public class_1792 method_7909() { return item; }

    public int method_7947() { return count; }

    public int method_7936() { return item == null ? 0 : item.method_7841(); }

    public void method_7939(int count) { this.count = count; }

    public boolean method_7960() { return item == null || count <= 0; }

    /**
     * Copies even an empty stack; the game's copy returns EMPTY.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public void method_7978(class_1887 enchantment, int level) { enchantments.put(enchantment, level); }

    @Override public String toString() { return count + " " + item; }
}
