// Stand-in for Minecraft 1.16.5's BlockItem (intermediary class_1747): the item of a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) {
        super(0);
        this.block = block;
    }

    public class_2248 method_7711() { return block; }
}
