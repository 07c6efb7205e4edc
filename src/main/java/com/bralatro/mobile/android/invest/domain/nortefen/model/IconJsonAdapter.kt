/*
 * Converts Icon objects to and from JSON objects with the keys url and bgColor. fromJson reads
 * them in any order, ignores other keys, and fails on a null or missing value. toJson writes both
 * keys in a fixed order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class IconJsonAdapter(moshi: Moshi) : JsonAdapter<Icon>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "bgColor"
    )

    /**
     * A single non-null String adapter serves both url and bgColor.
     */
    private val urlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): Icon {
        var url: String? = null
        var bgColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                // An explicit null for bgColor fails at once with unexpectedNull, naming the
                // property.
                1 -> bgColor = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor", "bgColor", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields have no default, so a key that never appeared fails here through
        // missingProperty, after the whole object has been read.
        return Icon(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bgColor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Icon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("bgColor")
        urlAdapter.toJson(writer, value.bgColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Icon)"
}
