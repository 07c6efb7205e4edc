/*
 * Maps CustomerPricePlanDTO to and from a JSON object with the keys pricePlan and
 * pendingPricePlan, each delegated to a Moshi adapter for PricePlanDTO. fromJson requires
 * pricePlan but lets pendingPricePlan be null or absent. toJson writes both keys in that order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.internal.Util.NO_ANNOTATIONS as EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerPricePlanDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerPricePlanDTO>() {
    val options: JsonReader.Options = JsonReader.Options.of("pricePlan", "pendingPricePlan")
    /**
     * There are two adapters for the same PricePlanDTO type because one is typed non-null and the
     * other nullable, matching the two fields.
     */
    val pricePlanAdapter: JsonAdapter<PricePlanDTO> =
        moshi.adapter(PricePlanDTO::class.java, EmptySet, "pricePlan")
    val pendingPricePlanAdapter: JsonAdapter<PricePlanDTO?> =
        moshi.adapter(PricePlanDTO::class.java, EmptySet, "pendingPricePlan")

    /**
     * Both locals start as null. A missing pendingPricePlan therefore reaches the constructor as
     * null. A missing pricePlan throws missingProperty after endObject, and an explicit null for
     * it throws unexpectedNull in the loop.
     */
    override fun fromJson(reader: JsonReader): CustomerPricePlanDTO {
        var pricePlan: PricePlanDTO? = null
        var pendingPricePlan: PricePlanDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pricePlan = pricePlanAdapter.fromJson(reader)
                    if (pricePlan == null) {
                        throw Util.unexpectedNull("pricePlan", "pricePlan", reader)
                    }
                }
                1 -> pendingPricePlan = pendingPricePlanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (pricePlan == null) {
            throw Util.missingProperty("pricePlan", "pricePlan", reader)
        }
        return CustomerPricePlanDTO(pricePlan!!, pendingPricePlan)
    }

    override fun toJson(writer: JsonWriter, value_: CustomerPricePlanDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("pricePlan")
        pricePlanAdapter.toJson(
            writer,
            value_.pricePlan
        )
        // pendingPricePlan is written even when null; the writer's serializeNulls setting decides
        // whether the key survives.
        writer.name("pendingPricePlan")
        pendingPricePlanAdapter.toJson(
            writer,
            value_.pendingPricePlan
        )
        writer.endObject()
    }

    /**
     * 42 matches the appended text: 21 for the prefix and parenthesis, 20 for the class name, 1
     * closing.
     */
    override fun toString(): String = StringBuilder(42).apply {
        append(
            "GeneratedJsonAdapter(CustomerPricePlanDTO)"
        )
    }.toString()
}
