/*
 * Converts TermDefinition to and from a JSON object with the string fields title and description.
 * It fails on a null or missing value and skips any other keys.
 */
package com.bralatro.mobile.android.invest.data.definitions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes TermDefinition; title and description are required and non-null. */
class TermDefinitionJsonAdapter(moshi: Moshi) : JsonAdapter<TermDefinition>() {
    /**
     * The option indices match the branches in fromJson: 0 is title and 1 is description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")
    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): TermDefinition {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        // Keys may come in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected at once with an error naming the field, rather than
                // at the end of the object.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    // An unknown key is skipped with its value, so
                    // {"title":"a","x":1,"description":"b"} still reads as title a and description
                    // b.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, which becomes a missing-property
        // error here.
        return TermDefinition(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TermDefinition?) {
        // A null value cannot be written. Wrapping the adapter with nullSafe writes JSON null
        // instead.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TermDefinition)"
}
