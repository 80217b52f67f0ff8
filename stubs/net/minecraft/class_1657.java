// Stand-in for Minecraft 1.16.5's PlayerEntity (intermediary class_1657): a living entity of a game profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;

    protected class_1657(GameProfile profile) {
        super(class_2378.field_11145.method_10223(new class_2960("player")), profile.getId());
        this.profile = profile;
    }

    public GameProfile method_7334() { return profile; }
}
