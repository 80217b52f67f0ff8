// Stand-in for Minecraft 1.16.5's ModelLoader (class_1088).
package net.minecraft;

public class class_1088 {
}
