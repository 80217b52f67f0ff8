// Stand-in for Minecraft 1.16.5's ResourceManager (class_3300).
package net.minecraft;

public interface class_3300 {
}
