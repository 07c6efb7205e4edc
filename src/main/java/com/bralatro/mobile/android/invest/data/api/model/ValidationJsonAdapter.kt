/*
 * Reads and writes Validation as a JSON object with the keys msg and isBlocker. Both keys are
 * required. fromJson throws when either key holds a JSON null, and it throws again after the
 * object ends if either key never appeared. A Validation is therefore built only from fully
 * populated input, and unknown keys are skipped.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidationJsonAdapter(moshi: Moshi) : JsonAdapter<Validation>() {

    private val options = JsonReader.Options.of("msg", "isBlocker")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "msg")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isBlocker")

    override fun fromJson(reader: JsonReader): Validation {
        reader.beginObject()

        var msg: String? = null
        var isBlocker: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value fails at the key where it occurs, before any later keys are read.
                0 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg",
                    "msg",
                    reader)
                1 -> isBlocker = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isBlocker", "isBlocker", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"msg":"x"} is read to the end, then isBlocker is still null and
        // missingProperty reports it.
        return Validation(
            msg ?: throw Util.missingProperty("msg", "msg", reader),
            isBlocker ?: throw Util.missingProperty("isBlocker", "isBlocker", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Validation?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes both keys every time, msg first and then isBlocker.
        writer.beginObject()
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.name("isBlocker")
        booleanAdapter.toJson(writer, value_.isBlocker)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(Validation)"
}
