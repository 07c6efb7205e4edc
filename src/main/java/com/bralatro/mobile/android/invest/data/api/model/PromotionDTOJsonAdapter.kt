/*
 * Reads and writes PromotionDTO as a JSON object through Moshi. fromJson sends each key, by its
 * index in options, to a per-type delegate and skips unknown keys. It throws on JSON null for
 * name, promoCode, fee and percentageOff, and after the object closes it throws if any of those
 * four never appeared. endDate and duration are stored as read, so both absence and null give
 * null. toJson writes all six properties in constructor order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

internal class PromotionDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionDTO>() {
    /**
     * Order must match the when branches below: name is 0 and duration is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "promoCode", "fee", "percentageOff",
        "endDate", "duration"
    )

    /**
     * Shared by name, promoCode and fee.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Integer.TYPE,
        emptySet(), "percentageOff"
    )

    /**
     * Resolved when this adapter is built, so a Moshi instance with no adapter for java.util.Date
     * fails at construction rather than on the first parse.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(
        Date::class.java,
        emptySet(), "endDate"
    )

    private val durationAdapter: JsonAdapter<PromotionDurationDTO?> = moshi.adapter<PromotionDurationDTO?>(
        PromotionDurationDTO::class.java,
        emptySet(), "duration"
    )

    override fun fromJson(reader: JsonReader): PromotionDTO {
        reader.beginObject()
        var name: String? = null
        var promoCode: String? = null
        var fee: String? = null
        // Boxed Int? so that a missing percentageOff can be told apart from a real 0.
        var percentageOff: Int? = null
        var endDate: Date? = null
        var duration: PromotionDurationDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    promoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoCode", "promoCode", reader)
                }
                2 -> {
                    fee = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
                }
                3 -> {
                    percentageOff = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("percentageOff", "percentageOff", reader)
                }
                4 -> {
                    // A later duplicate endDate key overwrites an earlier one, even with null.
                    endDate = dateAdapter.fromJson(reader)
                }
                5 -> {
                    duration = durationAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Missing required fields are reported in argument order, name first.
        return PromotionDTO(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            promoCode = promoCode ?: throw Util.missingProperty("promoCode", "promoCode", reader),
            fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
            percentageOff = percentageOff ?: throw Util.missingProperty("percentageOff", "percentageOff", reader),
            endDate = endDate,
            duration = duration
        )
    }

    override fun toJson(writer: JsonWriter, value: PromotionDTO?) {
        // Writing a null value needs the nullSafe() wrapper, which emits JSON null without
        // reaching this method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("promoCode")
        stringAdapter.toJson(writer, value.promoCode)
        writer.name("fee")
        stringAdapter.toJson(writer, value.fee)
        writer.name("percentageOff")
        intAdapter.toJson(writer, value.percentageOff)
        writer.name("endDate")
        dateAdapter.toJson(writer, value.endDate)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    /**
     * 34 is 21 prefix characters, plus 12 for PromotionDTO, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PromotionDTO").append(')')
    }
}
