// Stand-in for UniversalCraft's UScreen: a Minecraft screen (class_437) whose displayScreen/currentScreen go through the client's screen.
package gg.essential.universal

import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_437

abstract class UScreen : class_437(class_2561.method_30163("")) {
    open fun onDrawScreen(matrixStack: UMatrixStack, mouseX: Int, mouseY: Int, partialTicks: Float) {}

    companion object {
        val currentScreen: class_437? get() = class_310.method_1551().field_1755

        fun displayScreen(screen: class_437?) = class_310.method_1551().method_1507(screen)
    }
}
