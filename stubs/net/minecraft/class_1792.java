// Stand-in for Minecraft 1.16.5's Item (intermediary class_1792): an item with its maximum damage.
package net.minecraft;

public class class_1792 {
    private final int maxDamage;

    public class_1792(int maxDamage) { this.maxDamage = maxDamage; }

    public int method_7841() { return maxDamage; }

    @Override public String toString() { return String.valueOf(class_2378.field_11142.method_10221(this)); }
}
