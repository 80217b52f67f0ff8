package gg.fenredex.mod.client.cosmetics

import net.minecraft.class_1011
import net.minecraft.class_1061
import net.minecraft.class_3300

class VersionedImageBackedAnimatableTexture(private val imageSupplier: () -> class_1011, aspectRatio: Int) : AnimatableTexture(aspectRatio), class_1061 {

    override fun method_4625(manager: class_3300?) {
        image = imageSupplier()
        if (isAnimatable()) setupAnimatedTexture() else setupStaticTexture()
        upload()
    }

    override fun method_4622() {
        doTick()
    }
}
