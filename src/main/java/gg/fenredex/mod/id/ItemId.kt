package gg.fenredex.mod.id

import java.util.Optional
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_2378

object ItemId {
    private val types = HashMap<class_1792, String>()

    fun initialize() {
        for (item in class_2378.field_11142) {
            class_2378.field_11142.method_10221(item)?.let { types[item] = "${it.method_12836()}:${it.method_12832()}" }
        }
    }

    fun getTypeFor(stack: class_1799): Optional<String> = Optional.ofNullable(types[stack.method_7909()])
}
