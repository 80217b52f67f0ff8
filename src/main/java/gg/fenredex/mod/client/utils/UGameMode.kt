package gg.fenredex.mod.client.utils

/**
 * Game modes, each paired with a display name for showing to users.
 */
enum class UGameMode(val humanReadableName: String) {
    SURVIVAL("Survival"),
    CREATIVE("Creative"),
    ADVENTURE("Adventure"),
    SPECTATOR("Spectator"),
    UNKNOWN("Unknown");
}
