/*
 * Reads and writes a Description as a JSON object with title and detail, both required and
 * non-null, using one String adapter for both keys. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Description>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "detail")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Description {
        var title: String? = null
        var detail: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for title or detail fails at once through unexpectedNull.
                // A key that never appears fails only after the whole object is read, in the
                // constructor call below.
                0 -> title = stringAdapter.fromJson(reader)
                  ?: throw unexpectedNull("title", "title", reader)
                1 -> detail = stringAdapter.fromJson(reader)
                  ?: throw unexpectedNull("detail", "detail", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Description(
            title = title ?: throw missingProperty("title", "title", reader),
            detail = detail ?: throw missingProperty("detail", "detail", reader)
        )
    }

    /**
     * Writes both keys in fixed order, title then detail; a null Description is refused rather
     * than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Description?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("detail")
        stringAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 characters of prefix, 11 of "Description" and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Description").append(')')
    }
}
