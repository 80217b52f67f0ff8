// Stand-in for Minecraft 1.16.5's BakedModelManager (intermediary class_1092): keeps one sprite atlas per identifier.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_1092 {
    private final Map<class_2960, class_1059> atlases = new ConcurrentHashMap<>();

    public class_1059 method_24153(class_2960 id) { return atlases.computeIfAbsent(id, class_1059::new); }
}
