// Stand-in for Minecraft 1.16.5's PlayerEntityRenderer (intermediary class_1007): the renderer of players.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_898 dispatcher, boolean slim) {
        super(dispatcher, new class_591<>(0.0F, slim), 0.5F);
    }
}
