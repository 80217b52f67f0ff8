// Stand-in for Minecraft 1.16.5's AnimationResourceMetadata (intermediary class_1079): frames of a sprite, unused headless.
package net.minecraft;

import java.util.List;

public class class_1079 {
    public class_1079(List<class_1080> frames, int width, int height, int defaultFrameTime, boolean interpolate) {}
}
