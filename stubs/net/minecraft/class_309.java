// Stand-in for Minecraft 1.16.5's Keyboard (intermediary class_309): hands a key to the open screen as the game does.
package net.minecraft;

public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) { this.client = client; }

    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (action != 0 && client.field_1755 != null) client.field_1755.method_25404(key, scancode, modifiers);
    }
}
