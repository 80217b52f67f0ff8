// Stand-in for Minecraft 1.16.5's BlockState (intermediary class_2680): a state of one block.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) { this.block = block; }

    public class_2248 method_26204() { return block; }

    /**
     * Prints State plus the block; the game prints the block, then its properties.
     */
    @Override public String toString() { return "State" + block; }
}
