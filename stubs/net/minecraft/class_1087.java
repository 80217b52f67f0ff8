// Stand-in for Minecraft 1.16.5's BakedModel (intermediary class_1087): keeps the model, sprite, settings and id it was baked from.
package net.minecraft;

public class class_1087 {
    public final class_793 model;
    public final class_1058 sprite;
    public final class_3665 settings;
    public final class_2960 id;

    public class_1087(class_793 model, class_1058 sprite, class_3665 settings, class_2960 id) {
        this.model = model; this.sprite = sprite; this.settings = settings; this.id = id;
    }
}
