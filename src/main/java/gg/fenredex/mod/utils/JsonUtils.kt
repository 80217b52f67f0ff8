package gg.fenredex.mod.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

fun buildJsonObject(block: JsonObject.() -> Unit): JsonObject = JsonObject().apply(block)

fun buildJsonArray(block: JsonArray.() -> Unit): JsonArray = JsonArray().apply(block)

fun JsonObject.add(property: String, value: String?) = addProperty(property, value)

fun JsonObject.add(property: String, value: Number?) = addProperty(property, value)

fun String.parseJson(): JsonElement = JsonParser().parse(this)

fun String.isValidJson(): Boolean = runCatching { parseJson() }.isSuccess
