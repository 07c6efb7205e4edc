/*
 * Converts CreateAccountGoalResponse to and from JSON using one shared String adapter for all four
 * fields. fromJson maps each key to an index through the options table and stores the value in a
 * nullable local. After the object ends, it rejects any field that never appeared. toJson writes
 * the fields back in the same order. Every field is required, so a JSON null or a missing key
 * aborts the parse.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.internal.Util.NO_ANNOTATIONS as EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateAccountGoalResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateAccountGoalResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "detail",
        "ctaTitle",
        "image"
    )
    /**
     * One non-null String adapter serves all four keys because every field is a required string.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EmptySet, "title")

    /**
     * A null value throws unexpectedNull at its key. A missing key throws missingProperty after
     * endObject, checked in the order title, detail, ctaTitle, image, so {} reports title. A
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CreateAccountGoalResponse {
        var title: String? = null
        var detail: String? = null
        var ctaTitle: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    detail = stringAdapter.fromJson(reader)
                    if (detail == null) {
                        throw Util.unexpectedNull("detail", "detail", reader)
                    }
                }
                2 -> {
                    ctaTitle = stringAdapter.fromJson(reader)
                    if (ctaTitle == null) {
                        throw Util.unexpectedNull("ctaTitle", "ctaTitle", reader)
                    }
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped whole, so parsing continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (detail == null) {
            throw Util.missingProperty("detail", "detail", reader)
        }
        if (ctaTitle == null) {
            throw Util.missingProperty("ctaTitle", "ctaTitle", reader)
        }
        if (image == null) {
            throw Util.missingProperty("image", "image", reader)
        }
        // These !! are guaranteed by the four checks just above.
        return CreateAccountGoalResponse(
            title!!,
            detail!!,
            ctaTitle!!,
            image!!
        )
    }

    /**
     * Rejects a null value up front; callers that must write null need the nullSafe wrapper named
     * in the message.
     */
    override fun toJson(writer: JsonWriter, value_: CreateAccountGoalResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(
            writer,
            value_.title
        )
        writer.name("detail")
        stringAdapter.toJson(
            writer,
            value_.detail
        )
        writer.name("ctaTitle")
        stringAdapter.toJson(
            writer,
            value_.ctaTitle
        )
        writer.name("image")
        stringAdapter.toJson(
            writer,
            value_.image
        )
        writer.endObject()
    }

    /**
     * 47 matches the appended text: 21 for the prefix and parenthesis, 25 for the class name, 1
     * closing.
     */
    override fun toString(): String = StringBuilder(47).apply {
        append(
            "GeneratedJsonAdapter(CreateAccountGoalResponse)"
        )
    }.toString()
}
