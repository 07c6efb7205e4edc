/*
 * Converts ImpressionEvent to and from a JSON object with the members "type", "name" and "data".
 * fromJson reads the members in any order into local variables and skips unknown ones. It builds
 * the event only after the object closes, so an absent required member is reported at that point.
 * toJson writes the three members in a fixed order. The nested adapters come from the Moshi
 * instance passed in, so each "data" entry goes through whatever adapter Moshi supplies for
 * MapEntry.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class ImpressionEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImpressionEvent>() {
    /**
     * selectName returns the position of the matched name in this list, and the when branches in
     * fromJson are keyed by that position; reordering these names without the branches would store
     * values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "data")

    private val typeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val dataAdapter: JsonAdapter<List<MapEntry>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MapEntry::class.java,
            ),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): ImpressionEvent {
        var type: String? = null
        var name: String? = null
        var data: List<MapEntry>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated member overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    // A null from the adapter, as for a JSON null, is rejected here at once, while
                    // an absent "type" fails later through missingProperty; "name" alone may stay
                    // null.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                1 -> name = nameAdapter.fromJson(reader)
                2 -> {
                    data = dataAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImpressionEvent(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            name = name,
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImpressionEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The members are always written in the same order, and name is handed to its adapter even
        // when it is null.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the length of the produced text
     * GeneratedJsonAdapter(ImpressionEvent).
     */
    override fun toString(): String = buildString(capacity = 37) {
        append("GeneratedJsonAdapter(").append("ImpressionEvent").append(')')
    }
}
