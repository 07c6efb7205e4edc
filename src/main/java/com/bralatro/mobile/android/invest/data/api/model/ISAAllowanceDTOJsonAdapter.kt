/*
 * Reads and writes ISAAllowanceDTO as a JSON object with three string fields. Each key is matched
 * by index against the options table, and its value is read through one shared String adapter. It
 * is then kept in a nullable local until the object ends. Construction throws unless all three
 * keys were present and non-null. The values are passed through untouched as text, and no numeric
 * checks are made on the amounts. Writing follows the declaration order of the options list.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ISAAllowanceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ISAAllowanceDTO>() {

    /**
     * These indices drive the when in fromJson: 0 is availableFundingAmount, 1 is fundingAllowance
     * and 2 is usedFundingAllowance. Adding or reordering a name needs a matching branch change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "availableFundingAmount",
        "fundingAllowance",
        "usedFundingAllowance"
    )

    /**
     * One adapter is enough because every field is a plain String without qualifier annotations.
     * The field name given is used only for diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "availableFundingAmount")

    override fun fromJson(reader: JsonReader): ISAAllowanceDTO {
        var availableFundingAmount: String? = null
        var fundingAllowance: String? = null
        var usedFundingAllowance: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside the options. That key and its value, even a
            // nested object or array, are skipped whole, so extra server fields do not break
            // parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> availableFundingAmount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "availableFundingAmount",
                    "availableFundingAmount",
                    reader
                )
                1 -> fundingAllowance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fundingAllowance",
                    "fundingAllowance",
                    reader
                )
                2 -> usedFundingAllowance = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "usedFundingAllowance",
                    "usedFundingAllowance",
                    reader
                )
            }
        }
        reader.endObject()

        // Missing fields are reported one at a time in declaration order. For example, an object
        // with only usedFundingAllowance fails on availableFundingAmount first.
        return ISAAllowanceDTO(
            availableFundingAmount = availableFundingAmount ?: throw Util.missingProperty(
                "availableFundingAmount",
                "availableFundingAmount",
                reader
            ),
            fundingAllowance = fundingAllowance ?: throw Util.missingProperty(
                "fundingAllowance",
                "fundingAllowance",
                reader
            ),
            usedFundingAllowance = usedFundingAllowance ?: throw Util.missingProperty(
                "usedFundingAllowance",
                "usedFundingAllowance",
                reader
            )
        )
    }

    /**
     * Passing null throws at once, before anything is written, so the writer is left without a
     * half-open object.
     */
    override fun toJson(writer: JsonWriter, value: ISAAllowanceDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availableFundingAmount")
        stringAdapter.toJson(writer, value.availableFundingAmount)
        writer.name("fundingAllowance")
        stringAdapter.toJson(writer, value.fundingAllowance)
        writer.name("usedFundingAllowance")
        stringAdapter.toJson(writer, value.usedFundingAllowance)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the output length: 20 for GeneratedJsonAdapter, 2 for the
     * parentheses and 15 for ISAAllowanceDTO.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ISAAllowanceDTO")
        append(')')
    }
}
