/*
 * Reads and writes the single-key JSON object {"dismissed": true} or {"dismissed": false} as a
 * DismissWidgetRequest. fromJson scans every key, keeps the last "dismissed" value and ignores any
 * other keys, then requires that the flag was present. toJson always writes the key, so a false
 * flag is sent explicitly rather than left out.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DismissWidgetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DismissWidgetRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dismissed")
    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, so Moshi supplies its
     * built-in boolean adapter here.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "dismissed")

    override fun toString(): String = "GeneratedJsonAdapter(DismissWidgetRequest)"

    override fun fromJson(reader: JsonReader): DismissWidgetRequest {
        reader.beginObject()
        var dismissed: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dismissed = this.booleanAdapter.fromJson(reader)
                    if (dismissed == null) {
                        throw Util.unexpectedNull("dismissed", "dismissed", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {}, fails here rather than defaulting the flag to
        // false.
        if (dismissed != null) {
            return DismissWidgetRequest(dismissed)
        } else {
            throw Util.missingProperty("dismissed", "dismissed", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: DismissWidgetRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dismissed")
        this.booleanAdapter.toJson(writer, value.dismissed)
        writer.endObject()
    }
}
