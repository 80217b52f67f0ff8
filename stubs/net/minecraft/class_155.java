// Stand-in for Minecraft 1.16.5's SharedConstants (intermediary class_155): answers the game version.
package net.minecraft;

import com.mojang.bridge.game.GameVersion;

public class class_155 {
    public static GameVersion method_16673() { return () -> "1.16.5"; }
}
