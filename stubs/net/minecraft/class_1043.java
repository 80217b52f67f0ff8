// Stand-in for Minecraft 1.16.5's NativeImageBackedTexture (intermediary class_1043): a texture holding a NativeImage.
package net.minecraft;

public class class_1043 extends class_1044 {
    private class_1011 image;

    /**
     * Unlike the game, this constructor uploads nothing to GL.
     */
    public class_1043(class_1011 image) { this.image = image; }

    @Override public void method_4625(class_3300 manager) {}

    @Override public void close() {
        if (image != null) image.close();
        image = null;
        super.close();
    }
}
