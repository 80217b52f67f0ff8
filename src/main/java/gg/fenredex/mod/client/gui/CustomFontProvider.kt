package gg.fenredex.mod.client.gui

import gg.essential.elementa.font.FontProvider
import java.awt.Font

class CustomFontProvider(private val path: String) : FontProvider {
    lateinit var font: Font
        private set

    fun preInitialize() {
        font = CustomFontProvider::class.java.getResourceAsStream(path)!!.use { Font.createFont(Font.TRUETYPE_FONT, it) }
    }
}
