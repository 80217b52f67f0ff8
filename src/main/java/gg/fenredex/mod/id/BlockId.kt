package gg.fenredex.mod.id

import java.util.Optional
import net.minecraft.class_2248
import net.minecraft.class_2378

object BlockId {
    private val types = HashMap<class_2248, String>()

    fun initialize() {
        for (block in class_2378.field_11146) {
            class_2378.field_11146.method_10221(block)?.let { types[block] = "${it.method_12836()}:${it.method_12832()}" }
        }
    }

    fun getTypeFor(block: class_2248): Optional<String> = Optional.ofNullable(types[block])
}
