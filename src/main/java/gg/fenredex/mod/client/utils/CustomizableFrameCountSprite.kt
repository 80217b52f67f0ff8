package gg.fenredex.mod.client.utils

interface CustomizableFrameCountSprite {
    fun `getMantle$frameCount`(): Int
}
