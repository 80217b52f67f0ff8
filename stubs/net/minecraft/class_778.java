// Stand-in for Minecraft 1.16.5's BlockModelRenderer (class_778).
package net.minecraft;

public class class_778 {
    /**
     * Draws nothing here; the game writes the model's quads to the consumer.
     */
    public void method_3367(class_4587.class_4665 entry, class_4588 consumer, class_2680 state, class_1087 model, float red, float green, float blue, int light, int overlay) {}
}
