// Stand-in for UniversalCraft's UDesktop, UKeyboard, UMinecraft and UMatrixStack: desktop calls are printed and kept, keys are GLFW codes.
package gg.essential.universal

import net.minecraft.class_310
import net.minecraft.class_746
import java.net.URI

object UDesktop {
    @Volatile var lastBrowsed: URI? = null
    @Volatile var clipboard: String? = null

    fun browse(uri: URI): Boolean {
        println("[UDesktop] browse $uri")
        lastBrowsed = uri
        return true
    }

    fun setClipboardString(str: String) {
        println("[UDesktop] copy to clipboard: $str")
        clipboard = str
    }
}

object UKeyboard {
    const val KEY_M = 77
    const val KEY_V = 86
    const val KEY_RSHIFT = 344
}

object UMinecraft {
    fun getMinecraft(): class_310 = class_310.method_1551()
    fun getPlayer(): class_746? = getMinecraft().field_1724
}

class UMatrixStack
