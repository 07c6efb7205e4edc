/*
 * Maps PromotionDurationDTO to and from a two-key JSON object, renaming the unit property to the
 * JSON key "classifier". fromJson skips unknown keys, throws on JSON null for either key, and
 * throws if either is missing once the object closes. toJson always writes both keys.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.TimeUnit2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PromotionDurationDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionDurationDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "classifier")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Integer.TYPE, emptySet(), "amount")

    /**
     * TimeUnit2 parsing is handed to whatever adapter the Moshi instance returns for that type.
     */
    private val unitAdapter: JsonAdapter<TimeUnit2> = moshi.adapter<TimeUnit2>(TimeUnit2::class.java, emptySet(), "unit")

    override fun fromJson(reader: JsonReader): PromotionDurationDTO {
        reader.beginObject()
        // Boxed so that a missing amount differs from a genuine 0.
        var amount: Int? = null
        var unit: TimeUnit2? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                1 -> {
                    // The error gives both the property name unit and the JSON key classifier, so
                    // either can be found.
                    unit = unitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "classifier", reader)
                }
            }
        }
        reader.endObject()
        return PromotionDurationDTO(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            unit = unit ?: throw Util.missingProperty("unit", "classifier", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PromotionDurationDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value.amount)
        writer.name("classifier")
        unitAdapter.toJson(writer, value.unit)
        writer.endObject()
    }

    /**
     * 42 is 21 prefix characters, plus 20 for the class name, plus 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PromotionDurationDTO").append(')')
    }
}
