// Stand-in for Minecraft 1.16.5's EnchantmentScreenHandler (class_1718).
package net.minecraft;

public class class_1718 {
    public final int[] field_7812 = {-1, -1, -1};
    public final int[] field_7810 = {-1, -1, -1};
}
