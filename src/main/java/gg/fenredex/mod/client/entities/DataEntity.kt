package gg.fenredex.mod.client.entities

import com.google.gson.JsonObject

interface DataEntity : Comparable<DataEntity> {
    fun toJson(): JsonObject
}
