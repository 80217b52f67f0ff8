// Stand-in for Minecraft 1.16.5's EnderDragonEntity (intermediary class_1510): a living entity with a phase tracked value.
package net.minecraft;

import java.util.UUID;

public class class_1510 extends class_1309 {
    private static final class_2940<Integer> field_7013 = new class_2940<>(15);

    public class_1510(class_1299 type) { super(type, UUID.randomUUID()); }
}
