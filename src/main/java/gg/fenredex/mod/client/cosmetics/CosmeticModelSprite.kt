/*
 * Wraps an AnimatableTexture as a standalone sprite with a single frame-0 animation entry. It
 * takes its size from the texture's raw image and caps mipmap levels at 4. Its frame count comes
 * from the texture, its per-tick method does nothing, and closing the sprite closes the texture.
 */
package gg.fenredex.mod.client.cosmetics

import gg.fenredex.mod.client.utils.CustomizableFrameCountSprite
import gg.fenredex.mod.utils.TesterEnvironment
import gg.fenredex.mod.utils.isDevelopmentEnvironment

import kotlin.math.min

import net.minecraft.class_1011
import net.minecraft.class_1058
import net.minecraft.class_1059
import net.minecraft.class_1079
import net.minecraft.class_1080
import net.minecraft.class_2960
import net.minecraft.class_310

class CosmeticModelSprite(identifier: class_2960, val texture: AnimatableTexture, val width0: Int, val height0: Int) : class_1058(null, class_1058.class_4727(identifier, width0, height0, class_1079(listOf(class_1080(0)), width0, height0, 0, false)), min(4, getMaximumMipmapLevels(texture.getRawImage()!!)), width0, height0, width0, height0, texture.getRawImage()), CustomizableFrameCountSprite {
    companion object {
        /**
         * Counts how many right shifts bring value to zero: 16 takes five (16, 8, 4, 2, 1) and
         * returns 5, while zero or negative input returns 0.
         */
        private fun log2i(value: Int): Int {
            var n = 0
            var i = value
            while (i > 0) {
                ++n
                i = i ushr 1
            }
            return n
        }

        /**
         * Uses the smaller side, so a 16 by 32 image gives 5, which the constructor then caps to
         * 4.
         */
        fun getMaximumMipmapLevels(width: Int, height: Int): Int {
            return log2i(min(width, height))
        }

        fun getMaximumMipmapLevels(image: class_1011): Int {
            return getMaximumMipmapLevels(image.method_4307(), image.method_4323())
        }
    }

    var identifier: class_2960 = identifier

    /**
     * getRawImage must be non-null here and in the primary constructor's arguments, or the !!
     * throws.
     */
    constructor(identifier: class_2960, texture: AnimatableTexture) : this(identifier, texture, texture.getRawImage()!!.method_4307(), texture.getRawImage()!!.method_4323())

    override fun `getMantle$frameCount`(): Int {
        return texture.getFrameCount()
    }

    override fun method_24119(): class_1059 {
        // Outside a development environment it runs the tester closure and returns method_24153
        // for class_1059.field_5275 from the client's method_1554; in development it throws
        // instead.
        if (!isDevelopmentEnvironment()) {
            TesterEnvironment.runIfTester(CosmeticModelSpriteGetAtlasClosure)
            return class_310.method_1551().method_1554().method_24153(class_1059.field_5275)
        }

        throw UnsupportedOperationException("CosmeticModelSprite#getAtlasId() is not supported!")
    }

    override fun method_4584() {
        // Intentionally left blank
    }

    override fun close() {
        texture.close()
    }
}
