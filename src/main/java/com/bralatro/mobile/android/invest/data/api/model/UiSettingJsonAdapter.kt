/*
 * Converts UiSetting to and from a JSON object with one required boolean key, dismissed. When
 * reading, other keys are skipped. A missing or null dismissed throws instead of defaulting to
 * false.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class UiSettingJsonAdapter(moshi: Moshi) : JsonAdapter<UiSetting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dismissed")
    /**
     * Uses the primitive boolean type, so dismissed can never hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "dismissed")

    override fun fromJson(reader: JsonReader): UiSetting {
        var dismissed: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here. If the key never appears, reading fails after endObject,
                // through missingProperty.
                0 -> dismissed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("dismissed", "dismissed", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UiSetting(
            dismissed = dismissed ?: throw missingProperty("dismissed", "dismissed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UiSetting?) {
        // A null UiSetting cannot be written. A caller has to use nullSafe() to allow null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("dismissed")
        booleanAdapter.toJson(writer, value_.dismissed)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the exact length: 21 characters of "GeneratedJsonAdapter(", plus 9 for
        // "UiSetting", plus 1 for ')'.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("UiSetting").append(')')
        }
    }
}
