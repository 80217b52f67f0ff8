// Stand-in for Minecraft 1.16.5's TickableTexture (class_1061).
package net.minecraft;

public interface class_1061 {
    void method_4622();
}
