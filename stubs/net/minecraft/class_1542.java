// Stand-in for Minecraft 1.16.5's ItemEntity (intermediary class_1542): an item stack lying in the world.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1799 stack) {
        super(class_2378.field_11145.method_10223(new class_2960("item")), UUID.randomUUID());
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }
}
