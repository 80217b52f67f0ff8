// Stand-in for Minecraft 1.16.5's Block (intermediary class_2248): a block with its default state.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2680 method_9564() { return defaultState; }

    @Override public String toString() { return "Block{" + class_2378.field_11146.method_10221(this) + "}"; }
}
