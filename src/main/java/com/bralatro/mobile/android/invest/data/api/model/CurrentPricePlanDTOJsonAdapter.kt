/*
 * Reads and writes CurrentPricePlanDTO as a JSON object with one required key, customerPricePlan.
 * The nested object is delegated to the Moshi adapter for CustomerPricePlanDTO. fromJson skips
 * every other key and fails if customerPricePlan is null or absent.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.internal.Util.NO_ANNOTATIONS as EmptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrentPricePlanDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentPricePlanDTO>() {
    /**
     * With a single name, selectName returns 0 for customerPricePlan and -1 for any other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("customerPricePlan")
    val customerPricePlanAdapter: JsonAdapter<CustomerPricePlanDTO> =
        moshi.adapter(CustomerPricePlanDTO::class.java, EmptySet, "customerPricePlan")

    /**
     * {"customerPricePlan": null} throws unexpectedNull inside the loop, while {} throws
     * missingProperty after endObject. A repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): CurrentPricePlanDTO {
        var customerPricePlan: CustomerPricePlanDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    customerPricePlan = customerPricePlanAdapter.fromJson(reader)
                    if (customerPricePlan == null) {
                        throw Util.unexpectedNull("customerPricePlan", "customerPricePlan", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (customerPricePlan == null) {
            throw Util.missingProperty("customerPricePlan", "customerPricePlan", reader)
        }
        return CurrentPricePlanDTO(customerPricePlan!!)
    }

    override fun toJson(writer: JsonWriter, value_: CurrentPricePlanDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("customerPricePlan")
        customerPricePlanAdapter.toJson(
            writer,
            value_.customerPricePlan
        )
        writer.endObject()
    }

    /**
     * 41 is the exact length: 21 for the prefix with its parenthesis, 19 for the class name, 1
     * closing.
     */
    override fun toString(): String = StringBuilder(41).apply {
        append(
            "GeneratedJsonAdapter(CurrentPricePlanDTO)"
        )
    }.toString()
}
