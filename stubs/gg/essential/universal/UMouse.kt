// Stand-in for UniversalCraft's UMouse: the headless game has no cursor, so the scaled pointer stays at the origin.
package gg.essential.universal

object UMouse {
    object Scaled {
        @JvmStatic fun getX() = 0.0
        @JvmStatic fun getY() = 0.0
    }
}
