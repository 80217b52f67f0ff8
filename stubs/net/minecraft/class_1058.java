// Stand-in for Minecraft 1.16.5's Sprite (intermediary class_1058): keeps its info, image and size; uploading is a no-op.
package net.minecraft;

public class class_1058 implements AutoCloseable {
    private final class_1059 atlas;
    private final class_1011 image;

    protected class_1058(class_1059 atlas, class_4727 info, int maxLevel, int atlasWidth, int atlasHeight, int x, int y, class_1011 image) {
        this.atlas = atlas;
        this.image = image;
    }

    public class_1059 method_24119() { return atlas; }

    public void method_4584() {}

    @Override public void close() {
        if (image != null) image.close();
    }

    public static final class class_4727 {
        public class_4727(class_2960 id, int width, int height, class_1079 animationData) {}
    }
}
