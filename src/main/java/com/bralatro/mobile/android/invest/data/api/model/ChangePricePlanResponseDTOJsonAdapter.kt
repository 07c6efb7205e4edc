/*
 * Reads and writes ChangePricePlanResponseDTO as a JSON object with one required key,
 * customerPricePlan, whose value goes to the CustomerPricePlanDTO adapter that Moshi supplies.
 * fromJson ignores other keys and fails when customerPricePlan is absent or a JSON null. toJson
 * rejects a null DTO and writes the single key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePricePlanResponseDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangePricePlanResponseDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("customerPricePlan")

    /**
     * Created once for each adapter instance and reused for every read and write.
     */
    private val customerPricePlanDTOAdapter: JsonAdapter<CustomerPricePlanDTO> =
        moshi.adapter(CustomerPricePlanDTO::class.java, emptySet(), "customerPricePlan")

    override fun fromJson(reader: JsonReader): ChangePricePlanResponseDTO {
        var customerPricePlan: CustomerPricePlanDTO? = null

        // The nested plan is read whole by its adapter, so this loop meets only top-level keys.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> customerPricePlan = customerPricePlanDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customerPricePlan", "customerPricePlan", reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and its value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The input {} leaves customerPricePlan null and fails here.
        reader.endObject()
        return ChangePricePlanResponseDTO(
            customerPricePlan = customerPricePlan ?: throw Util.missingProperty("customerPricePlan", "customerPricePlan", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChangePricePlanResponseDTO?,
    ) {
        // Callers that need null support must use nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("customerPricePlan")
        customerPricePlanDTOAdapter.toJson(writer, value.customerPricePlan)
        writer.endObject()
    }

    /**
     * 48 equals the length of the appended text.
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(ChangePricePlanResponseDTO)") }
}
