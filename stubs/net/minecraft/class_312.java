// Stand-in for Minecraft 1.16.5's Mouse (class_312).
package net.minecraft;

public class class_312 {
}
