package gg.fenredex.mod.client.gui

import java.awt.Color

object MantlePalette {
    val text = Color(0xF2F2F2)
    val overlayGradient = Color(0x0B0B10)
    val background = Color(0x16161D)
    val primary = Color(0x7C5CFF)
    val highlight = Color(0x2A2A36)
    val stroke = Color(0x3C3C4A)
}

infix fun Color.withAlpha(alpha: Int) = Color(red, green, blue, alpha)
