// Stand-in for UniversalCraft's UGraphics (vertex building and GL state): every call is a no-op.
package gg.essential.universal

import java.awt.Color

class UGraphics {
    enum class DrawMode { QUADS }
    enum class CommonVertexFormats { POSITION_COLOR }

    fun beginWithDefaultShader(mode: DrawMode, format: CommonVertexFormats) = this
    fun pos(stack: UMatrixStack, x: Double, y: Double, z: Double) = this
    fun color(color: Color) = this
    fun endVertex() = this
    fun drawDirect() {}

    companion object {
        fun getFromTessellator() = UGraphics()
        fun enableBlend() {}
        fun disableBlend() {}
        fun tryBlendFuncSeparate(srcFactor: Int, dstFactor: Int, srcFactorAlpha: Int, dstFactorAlpha: Int) {}
    }
}
