// Stand-in for Minecraft 1.16.5's TitleScreen (class_442).
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() { super(class_2561.method_30163("Minecraft")); }
}
