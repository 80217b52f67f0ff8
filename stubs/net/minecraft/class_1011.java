// Stand-in for Minecraft 1.16.5's NativeImage (intermediary class_1011): pixels in a java.awt BufferedImage, PNG read/write with ImageIO; colours are ABGR as in the game.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class class_1011 implements AutoCloseable {
    private BufferedImage image;
    private long field_4988 = 1L;

    public class_1011(int width, int height, boolean useStb) { this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)); }

    private class_1011(BufferedImage image) { this.image = image; }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage read = ImageIO.read(stream);
        if (read == null) throw new IOException("Not a PNG image");
        BufferedImage argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
        argb.getGraphics().drawImage(read, 0, 0, null);
        return new class_1011(argb);
    }

    public int method_4307() { return image.getWidth(); }

    public int method_4323() { return image.getHeight(); }

    private static int swap(int c) { return (c & 0xFF00FF00) | ((c & 0xFF) << 16) | ((c >> 16) & 0xFF); }

    public int method_4315(int x, int y) { return swap(image.getRGB(x, y)); }

    public void method_4305(int x, int y, int abgr) { image.setRGB(x, y, swap(abgr)); }

    public void method_4325(File file) throws IOException { ImageIO.write(image, "png", file); }

    /**
     * Nothing reaches the GPU here, unlike the game's upload; only the close argument has an
     * effect.
     */
    public void method_4312(int level, int x, int y, int skipPixels, int skipRows, int width, int height, boolean mipmap, boolean close) { if (close) close(); }

    @Override public void close() { field_4988 = 0L; }
}
