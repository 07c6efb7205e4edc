/*
 * Converts a WalletsDTO to and from a JSON object. fromJson matches each key against options by
 * position and parses its value into a local, then builds the DTO after endObject. Required fields
 * fail on an explicit null or when absent, and unknown keys are skipped. toJson writes all five
 * keys in a fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class WalletsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<WalletsDTO>() {
    /**
     * The order of these keys sets the indices that selectName returns and that the when branches
     * in fromJson use, so reordering one without the other misroutes values.
     */
    private val options = JsonReader.Options.of(
        "currencyCode",
        "availableToInvest",
        "withdrawableAmount",
        "reservedAmount",
        "interestRate",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "currencyCode")

    /**
     * Reads or writes a JSON null as a Kotlin null, so a null interestRate never throws.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "interestRate")

    override fun fromJson(reader: JsonReader): WalletsDTO {
        // Each local stays null until its key is seen, and a repeated key overwrites the earlier
        // value.
        var currencyCode: String? = null
        var availableToInvest: String? = null
        var withdrawableAmount: String? = null
        var reservedAmount: String? = null
        var interestRate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws here at once, naming the field
                // and the reader path.
                0 -> currencyCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "currencyCode",
                    "currencyCode",
                    reader,
                )
                1 -> availableToInvest = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "availableToInvest",
                    "availableToInvest",
                    reader,
                )
                2 -> withdrawableAmount = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "withdrawableAmount",
                    "withdrawableAmount",
                    reader,
                )
                3 -> reservedAmount = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "reservedAmount",
                    "reservedAmount",
                    reader,
                )
                // There is no null check here, so a null interestRate and a missing one both end
                // as null in the DTO.
                4 -> interestRate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that was never seen leaves its local null, and missingProperty then
        // throws instead of building the DTO.
        return WalletsDTO(
            currencyCode = currencyCode ?: throw missingProperty("currencyCode", "currencyCode", reader),
            availableToInvest = availableToInvest ?: throw missingProperty("availableToInvest", "availableToInvest", reader),
            withdrawableAmount = withdrawableAmount ?: throw missingProperty("withdrawableAmount", "withdrawableAmount", reader),
            reservedAmount = reservedAmount ?: throw missingProperty("reservedAmount", "reservedAmount", reader),
            interestRate = interestRate,
        )
    }

    override fun toJson(writer: JsonWriter, value: WalletsDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("availableToInvest")
        stringAdapter.toJson(writer, value.availableToInvest)
        writer.name("withdrawableAmount")
        stringAdapter.toJson(writer, value.withdrawableAmount)
        writer.name("reservedAmount")
        stringAdapter.toJson(writer, value.reservedAmount)
        // A null interestRate is written as a JSON null, and whether the key appears depends on
        // the writer's serializeNulls setting.
        writer.name("interestRate")
        nullableStringAdapter.toJson(writer, value.interestRate)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("WalletsDTO").append(')')
    }
}
