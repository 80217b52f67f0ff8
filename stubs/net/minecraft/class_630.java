// Stand-in for Minecraft 1.16.5's ModelPart (class_630).
package net.minecraft;

public class class_630 {
    public void method_22703(class_4587 matrices) {}
}
