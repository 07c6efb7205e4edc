/*
 * Converts between FAQTopicDTO and a JSON object keyed "id" and "name", using Moshi. fromJson
 * reads the object once and hands each recognised value to an adapter that Moshi resolved when
 * this class was built. It creates the DTO only after the object closes, so both keys must have
 * appeared. toJson writes the two keys in a fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FAQTopicDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FAQTopicDTO>() {

    /**
     * A name's position in this list is the index that selectName returns, so 0 means id and 1
     * means name. If you reorder these strings, reorder the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): FAQTopicDTO {
        var id: Long? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1, and the key and its value are skipped. If a key appears
            // twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty. An explicit JSON null fails
        // earlier, inside the loop, with unexpectedNull.
        return FAQTopicDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FAQTopicDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact output length: 20 characters for GeneratedJsonAdapter, 2 for
     * the parentheses and 11 for FAQTopicDTO.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter")
        append('(')
        append("FAQTopicDTO")
        append(')')
    }
}
