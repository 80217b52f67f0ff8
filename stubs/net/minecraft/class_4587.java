// Stand-in for Minecraft 1.16.5's MatrixStack (intermediary class_4587): a stack of entries; transforms are not computed.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new class_4665()); }

    public void method_22903() { stack.addLast(new class_4665()); }

    public void method_22909() { stack.removeLast(); }

    public void method_22904(double x, double y, double z) {}

    public class_4665 method_23760() { return stack.getLast(); }

    public static final class class_4665 {
    }
}
