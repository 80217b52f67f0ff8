// Stand-in for Minecraft 1.16.5's EnchantmentHelper (intermediary class_1890): reads a stack's enchantments with levels.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1890 {
    public static Map<class_1887, Integer> method_8222(class_1799 stack) { return new LinkedHashMap<>(stack.enchantments); }
}
