/*
 * Cycles through frames of an image over ticks. A subclass sets image, then calls
 * setupAnimatedTexture or setupStaticTexture to derive frameHeight, and upload sends the slice
 * starting at frame * frameHeight. doTick drives handleTick, which advances frame and re-uploads.
 * Setup must run before upload or doTick, since frameHeight starts at zero.
 */
package gg.fenredex.mod.client.cosmetics

import gg.fenredex.mod.mixin.client.features.Mixin_GetImagePointer
import net.minecraft.class_1011
import net.minecraft.class_1044
import net.minecraft.class_4536

abstract class AnimatableTexture(protected val aspectRatio: Int) : class_1044() {

    protected var image: class_1011? = null

    protected var frameCounterTicks: Int = 1

    private var frames: Int = 1
    private var frameHeight: Int = 0
    private var frame: Int = 0
    private var tick: Int = 0

    protected open fun setupAnimatedTexture() {
        if (!isAnimatable()) throw IllegalStateException("Tried to set up animations on a non-animatable texture!")

        if (image == null) throw NullPointerException("Tried to set up animations on a null image!")

        this.frame = 0

        // Integer division: aspectRatio 1, method_4323() 256 and method_4307() 32 give 8 frames,
        // so frameHeight below becomes 32.
        this.frames = this.aspectRatio * image!!.method_4323() / image!!.method_4307()

        // A product smaller than method_4307() truncates to zero frames, which is rejected here.
        if (frames <= 0) throw IllegalStateException("Frames cannot be less than one.")

        this.frameHeight = image!!.method_4323() / frames
    }

    protected fun setupStaticTexture() {
        if (image == null) throw NullPointerException("Tried to set up static texture on a null image!")

        this.frameHeight = image!!.method_4323()
    }

    protected fun upload() {
        if (image == null) throw NullPointerException("Tried to set up upload on a null image!")

        class_4536.method_24959(method_4624(), 0, image!!.method_4307(), frameHeight)
        // The offset frame * frameHeight selects the current frame's slice.
        image!!.method_4312(0, 0, 0, 0, frame * frameHeight, image!!.method_4307(), frameHeight, false, false)
    }

    protected fun doTick() {
        // Only advance the animation while the native image is still allocated
        if ((image as Mixin_GetImagePointer).pointer != 0L) handleTick()
    }

    private fun handleTick() {
        // With frameCounterTicks 4, tick runs 1, 2, 3, 0, so the frame advances and re-uploads on
        // every fourth call and wraps after the last frame.
        tick = (tick + 1) % frameCounterTicks
        if (tick == 0) {
            frame = (frame + 1) % frames
            upload()
        }
    }

    fun isAnimatable(): Boolean {
        return aspectRatio > 0
    }

    fun getRawImage(): class_1011? {
        return image
    }

    fun getFrameHeight(): Int {
        // A non-animatable texture reports the full method_4323() value instead of frameHeight.
        return if (isAnimatable()) frameHeight else image!!.method_4323()
    }

    fun getFrameCount(): Int {
        return frames
    }

    fun getFrameCounterTick(): Int {
        return frameCounterTicks
    }
}
