/*
 * Moshi adapter for PricePlanRequestDTO. fromJson requires pricePlanId and accepts promoCode as
 * optional, and toJson writes both keys in that order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PricePlanRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PricePlanRequestDTO>() {
    /**
     * selectName gives 0 for pricePlanId, 1 for promoCode and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pricePlanId", "promoCode")

    private val pricePlanIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "pricePlanId")

    private val promoCodeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "promoCode")

    override fun fromJson(reader: JsonReader): PricePlanRequestDTO {
        var pricePlanId: String? = null
        var promoCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null plan id throws immediately rather than falling through to the
                    // missing-key check.
                    pricePlanId = pricePlanIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pricePlanId",
                            "pricePlanId",
                            reader
                        )
                }

                1 ->
                    promoCode = promoCodeAdapter.fromJson(reader)

                -1 -> {
                    // Extra keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // So {"promoCode":"X"} throws missingProperty for pricePlanId, while {"pricePlanId":"7"}
        // gives a request whose promoCode is null.
        return PricePlanRequestDTO(
            pricePlanId = pricePlanId ?: throw Util.missingProperty(
                "pricePlanId",
                "pricePlanId",
                reader
            ),
            promoCode = promoCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: PricePlanRequestDTO?) {
        // toJson accepts no null request; wrap the adapter with nullSafe() to allow one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pricePlanId")
        pricePlanIdAdapter.toJson(writer, value_.pricePlanId)
        writer.name("promoCode")
        promoCodeAdapter.toJson(writer, value_.promoCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is 21 + 19 + 1 characters.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("PricePlanRequestDTO")
            append(')')
        }
    }
}
