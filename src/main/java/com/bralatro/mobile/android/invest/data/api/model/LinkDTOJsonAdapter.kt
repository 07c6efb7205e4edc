/*
 * Reads and writes LinkDTO as a JSON object with the required keys "type" and "value". The type
 * goes through whatever adapter the Moshi instance supplies for LinkType, and the value through
 * its String adapter. fromJson accepts the keys in any order and ignores others, while toJson
 * emits type first.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.LinkType

class LinkDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinkDTO>() {
    /**
     * This order fixes indices 0 and 1, which the when branches in fromJson test.
     */
    private val options = JsonReader.Options.of("type", "value")

    private val typeAdapter = moshi.adapter<LinkType>(LinkType::class.java, emptySet(), "type")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): LinkDTO {
        var type: LinkType? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result from the LinkType adapter, as for a JSON null, fails here with
                    // the key name in the error.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after endObject, so an object lacking "type" fails
        // only once it has been fully consumed.
        return LinkDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, linkDTO: LinkDTO?) {
        if (linkDTO == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, linkDTO.type)
        writer.name("value")
        stringAdapter.toJson(writer, linkDTO.value)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 = the 21-character prefix + 7 for the class name + 1 for the bracket.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("LinkDTO").append(')')
        }
    }
}
