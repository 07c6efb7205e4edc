/*
 * Reads and writes a FormCompletion as a JSON object whose title, detail and ctaTitle keys are all
 * required strings, sharing one String adapter. Keys may come in any order, unknown ones are
 * skipped, and a repeated key keeps the last value read.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FormCompletionJsonAdapter(moshi: Moshi) : JsonAdapter<FormCompletion>() {

    /**
     * Positions in this table are the indexes matched in fromJson: 0 title, 1 detail, 2 ctaTitle.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "detail", "ctaTitle")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): FormCompletion {
        var title: String? = null
        var detail: String? = null
        var ctaTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here and names the key; an absent key is detected only
                // after endObject, below.
                0 -> title = stringAdapter.fromJson(reader)
                  ?: throw unexpectedNull("title", "title", reader)
                1 -> detail = stringAdapter.fromJson(reader)
                  ?: throw unexpectedNull("detail", "detail", reader)
                2 -> ctaTitle = stringAdapter.fromJson(reader)
                  ?: throw unexpectedNull("ctaTitle", "ctaTitle", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so if title and ctaTitle are both missing, the error
        // reports title.
        return FormCompletion(
            title = title ?: throw missingProperty("title", "title", reader),
            detail = detail ?: throw missingProperty("detail", "detail", reader),
            ctaTitle = ctaTitle ?: throw missingProperty("ctaTitle", "ctaTitle", reader)
        )
    }

    /**
     * Output always has the three keys in the order title, detail, ctaTitle, whatever order they
     * were read in.
     */
    override fun toJson(writer: JsonWriter, value_: FormCompletion?) {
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
        writer.name("ctaTitle")
        stringAdapter.toJson(writer, value_.ctaTitle)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FormCompletion").append(')')
    }
}
