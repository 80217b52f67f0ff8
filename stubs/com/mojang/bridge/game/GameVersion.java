// Stand-in for Mojang's javabridge GameVersion: the game version's name.
package com.mojang.bridge.game;

public interface GameVersion {
    String getName();
}
