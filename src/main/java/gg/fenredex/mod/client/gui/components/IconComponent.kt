package gg.fenredex.mod.client.gui.components

import gg.essential.elementa.components.UIImage
import java.awt.Color
import java.util.concurrent.CompletableFuture
import javax.imageio.ImageIO

open class IconComponent(path: String, color: Color?) :
    UIImage(CompletableFuture.completedFuture(ImageIO.read(IconComponent::class.java.getResourceAsStream(path)))) {
    init {
        if (color != null) setColor(color)
    }
}
