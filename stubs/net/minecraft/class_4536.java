// Stand-in for Minecraft 1.16.5's TextureUtil (class_4536).
package net.minecraft;

public class class_4536 {
    public static void method_24959(int id, int maxLevel, int width, int height) {}
}
