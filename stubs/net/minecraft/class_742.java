// Stand-in for Minecraft 1.16.5's AbstractClientPlayerEntity (intermediary class_742): a player in the client world with its player list entry.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    private final class_640 entry;

    protected class_742(class_638 world, GameProfile profile) {
        super(profile);
        this.entry = new class_640(profile, class_1934.field_9215);
    }

    protected class_640 method_3123() { return entry; }
}
