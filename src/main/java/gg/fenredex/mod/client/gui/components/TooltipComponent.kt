package gg.fenredex.mod.client.gui.components

import gg.essential.elementa.components.UIBlock
import gg.essential.elementa.components.UIText
import gg.essential.elementa.constraints.CenterConstraint
import gg.essential.elementa.constraints.ChildBasedSizeConstraint
import gg.essential.elementa.dsl.*
import gg.essential.elementa.effects.OutlineEffect
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.gui.MantlePalette

class TooltipComponent(val direction: TooltipDirection) : UIBlock(MantlePalette.background) {

    private val label by UIText("").constrain {
        x = 6.pixels
        y = CenterConstraint()
        color = MantlePalette.text.toConstraint()
        fontProvider = Mantle.bahnschriftFontProvider
    } childOf this

    var text: String
        get() = label.getText()
        set(value) {
            label.setText(value)
        }

    init {
        constrain {
            y = CenterConstraint()
            width = ChildBasedSizeConstraint() + 12.pixels
            height = ChildBasedSizeConstraint() + 10.pixels
        } effect OutlineEffect(MantlePalette.stroke, 1f)
    }

    enum class TooltipDirection { LEFT }
}
