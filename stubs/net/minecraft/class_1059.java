// Stand-in for Minecraft 1.16.5's SpriteAtlasTexture (intermediary class_1059): an abstract texture named by its atlas id.
package net.minecraft;

public class class_1059 extends class_1044 {
    public static final class_2960 field_5275 = new class_2960("textures/atlas/blocks.png");
    private final class_2960 id;

    public class_1059(class_2960 id) { this.id = id; }

    @Override public void method_4625(class_3300 manager) {}
}
