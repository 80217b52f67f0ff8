// Stand-in for Minecraft 1.16.5's AnimationFrameResourceMetadata (class_1080).
package net.minecraft;

public class class_1080 {
    public class_1080(int index) {}
}
