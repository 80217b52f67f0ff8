/*
 * Converts ModelAttachment values to and from JSON through each constant's jsonKey string: write
 * emits the key, and read returns the constant whose jsonKey equals the first string token it
 * meets.
 */
package gg.fenredex.mod.client.cosmetics

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object ModelAttachmentTypeAdapter: TypeAdapter<ModelAttachment>() {
    override fun write(writer: JsonWriter, attachment: ModelAttachment) {
        writer.value(attachment.jsonKey)
    }

    override fun read(reader: JsonReader): ModelAttachment {
        // Non-string values are skipped; an unmatched string, or no string at all, raises an
        // error.
        while (reader.hasNext()) {
            val token = reader.peek()
            when (token) {
                JsonToken.STRING -> {
                    val value = reader.nextString()
                    return ModelAttachment.values().find { it.jsonKey == value } ?: error("Unknown attachment type $value!")
                }
                else -> reader.skipValue()
            }
        }

        error("No attachment type found!")
    }
}
