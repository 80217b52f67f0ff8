// Stand-in for Minecraft 1.16.5's ModelBakeSettings (class_3665).
package net.minecraft;

public interface class_3665 {
}
