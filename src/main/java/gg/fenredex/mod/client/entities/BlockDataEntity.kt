/*
 * Wraps a block type string as a DataEntity that serializes to a JSON object with a single "type"
 * field.
 */
package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject

import gg.fenredex.mod.utils.add
import gg.fenredex.mod.utils.buildJsonObject

open class BlockDataEntity(val type: String) : DataEntity {
    override fun toJson(): JsonObject = buildJsonObject {
        add("type", type)
    }

    override fun toString(): String = "BlockDataEntity(type=$type)"

    override fun compareTo(other: DataEntity): Int {
        // A non-block entity yields 0, the same result as a matching type. A BlockEventDataEntity
        // passes this check because it is a subclass. The result is only ever 0 or 1, never
        // negative.
        if (other !is BlockDataEntity) return 0

        return if (type == other.type) 0 else 1
    }
}
