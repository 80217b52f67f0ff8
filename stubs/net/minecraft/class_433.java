// Stand-in for Minecraft 1.16.5's GameMenuScreen (class_433).
package net.minecraft;

public class class_433 extends class_437 {
    public class_433(boolean showMenu) { super(class_2561.method_30163(showMenu ? "Game Menu" : "Paused")); }
}
