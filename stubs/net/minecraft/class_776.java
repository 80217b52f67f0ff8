// Stand-in for Minecraft 1.16.5's BlockRenderManager (intermediary class_776): owns the block model renderer.
package net.minecraft;

public class class_776 {
    private final class_778 modelRenderer = new class_778();

    public class_778 method_3350() { return modelRenderer; }
}
