// Stand-in for Minecraft 1.16.5's VertexConsumer (class_4588).
package net.minecraft;

public interface class_4588 {
}
