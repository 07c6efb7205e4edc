/*
 * Reads and writes MapEntry as a JSON object whose "key" and "value" members are both required
 * strings. One String adapter from Moshi serves both members. fromJson collects them in any order,
 * skips unknown members and constructs the entry once the closing brace is consumed.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class MapEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): MapEntry {
        var key: String? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Cases 0 and 1 follow the order of the names in options; a later duplicate replaces
            // an earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    // A null result fails here, naming the member in the error; a member that
                    // never appears fails after endObject through missingProperty instead.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }

                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MapEntry(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    /**
     * Writes "key" then "value"; a null MapEntry throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MapEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * The capacity 30 is exactly the length of GeneratedJsonAdapter(MapEntry).
     */
    override fun toString(): String = buildString(capacity = 30) {
        append("GeneratedJsonAdapter(").append("MapEntry").append(')')
    }
}
