/*
 * Converts Teaser.Feature to and from a JSON object with two required string keys, title and icon.
 * One String adapter from Moshi serves both fields. fromJson reads the keys in any order into
 * nullable locals, and it checks that both were set only after the object closes. toJson writes
 * the two keys in the fixed order title, icon.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Teaser_FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<Teaser.Feature>() {
    /**
     * The position of each name is the index that selectName returns in fromJson, so reordering
     * these names would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun toJson(writer: JsonWriter, value_: Teaser.Feature?) {
        // A null Feature is rejected here, so a caller that needs null output must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Teaser.Feature {
        reader.beginObject()
        var title: String? = null
        var icon: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for an unknown key, and that key and its value are skipped.
            // For example, {"title":"A","icon":"b","x":1} still yields Feature("A","b").
            when (reader.selectName(options)) {
                 -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull, which is a different
                    // error from the missing-key check after the loop.
                    if (title == null) {
                        throw Util.unexpectedNull(
                            "title",
                            "title", reader
                        )
                    }
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull(
                            "icon",
                            "icon", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // This check runs only after the whole object is consumed. If a key appears twice, the
        // last value wins.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (icon == null) {
            throw Util.missingProperty("icon", "icon", reader)
        }
        return Teaser.Feature(title, icon)
    }

    override fun toString() = buildString(36) {
        append("GeneratedJsonAdapter(Teaser.Feature)")
    }
}
