// Stand-in for Minecraft 1.16.5's PlayerListEntry (intermediary class_640): a listed player's game mode.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final class_1934 gameMode;

    /**
     * The profile is dropped here; the game's entry keeps it.
     */
    public class_640(GameProfile profile, class_1934 gameMode) { this.gameMode = gameMode; }

    public class_1934 method_2958() { return gameMode; }
}
