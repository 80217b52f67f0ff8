// Stand-in for Minecraft 1.16.5's Session (intermediary class_320): a username, its profile and an access token.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_320 {
    private final GameProfile profile;
    private final String accessToken;

    public class_320(GameProfile profile, String accessToken) { this.profile = profile; this.accessToken = accessToken; }

    public String method_1676() { return profile.getName(); }

    /**
     * Returns one stored profile; the game builds a new one each call.
     */
    public GameProfile method_1677() { return profile; }

    public String method_1674() { return accessToken; }
}
