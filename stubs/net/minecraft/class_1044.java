// Stand-in for Minecraft 1.16.5's AbstractTexture (intermediary class_1044): a texture with a GL id; nothing is uploaded.
package net.minecraft;

import java.io.IOException;

public abstract class class_1044 implements AutoCloseable {
    private static int nextId = 1;
    protected int field_5204 = -1;

    public int method_4624() {
        if (field_5204 == -1) field_5204 = nextId++;
        return field_5204;
    }

    public abstract void method_4625(class_3300 manager) throws IOException;

    @Override public void close() { field_5204 = -1; }
}
