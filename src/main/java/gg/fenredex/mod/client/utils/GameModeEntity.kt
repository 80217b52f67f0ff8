/*
 * Exposes an object's UGameMode plus one boolean check for each mode other than UNKNOWN.
 */
package gg.fenredex.mod.client.utils

interface GameModeEntity {
    fun `mantle$getGameMode`(): UGameMode
    fun `mantle$isSurvival`(): Boolean
    fun `mantle$isCreative`(): Boolean
    fun `mantle$isAdventure`(): Boolean
    fun `mantle$isSpectator`(): Boolean
}
