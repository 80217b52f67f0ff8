// Stand-in for authlib's MinecraftSessionService: the session server's join call.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;

public interface MinecraftSessionService {
    void joinServer(GameProfile profile, String authenticationToken, String serverId);
}
