/*
 * Converts Teaser.Button to and from a JSON object with the required string keys label and url,
 * reading and writing both through one String adapter.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Teaser_ButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Teaser.Button>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "url"
    )

    /**
     * Shared by label and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): Teaser.Button {
        var label: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; a null label or url fails at once, while a missing one
            // fails after endObject, with label checked first.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        return Teaser.Button(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * Rejects a null Button, then writes label before url.
     */
    override fun toJson(writer: JsonWriter, value_: Teaser.Button?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 35 is the length of "GeneratedJsonAdapter(Teaser.Button)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Teaser.Button").append(')')
    }
}
