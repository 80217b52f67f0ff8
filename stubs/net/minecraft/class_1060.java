// Stand-in for Minecraft 1.16.5's TextureManager (intermediary class_1060): keeps the registered textures by identifier.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new ConcurrentHashMap<>();

    private final class_3300 resourceManager = new class_3300() {};

    public void method_4616(class_2960 id, class_1044 texture) {
        try {
            texture.method_4625(resourceManager);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        textures.put(id, texture);
    }

    public class_1044 method_4619(class_2960 id) { return textures.get(id); }
}
