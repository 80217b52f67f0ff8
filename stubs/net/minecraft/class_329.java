// Stand-in for Minecraft 1.16.5's InGameHud (intermediary class_329): owns the chat HUD.
package net.minecraft;

public class class_329 {
    private final class_338 chat = new class_338();

    public class_338 method_1743() { return chat; }
}
