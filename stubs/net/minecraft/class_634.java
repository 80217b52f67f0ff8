// Stand-in for Minecraft 1.16.5's ClientPlayNetworkHandler (class_634).
package net.minecraft;

public class class_634 {
    private class_638 field_3699;
}
