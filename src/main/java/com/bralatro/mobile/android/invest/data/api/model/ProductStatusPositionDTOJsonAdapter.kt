/*
 * Converts ProductStatusPositionDTO to and from JSON through Moshi, delegating id, account and
 * valuation to adapters resolved once at construction. fromJson collects values in any key order,
 * ignores unknown keys and builds the DTO after the object ends. Every property is required, so a
 * null value or a missing key ends parsing with a JsonDataException. toJson writes id, account and
 * valuation in that order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductStatusPositionDTOJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<ProductStatusPositionDTO>() {
    /**
     * The index order 0 id, 1 account, 2 valuation is what the when in fromJson dispatches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "account", "valuation")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val accountAdapter: JsonAdapter<AccountQualifierDTO> =
        moshi.adapter(AccountQualifierDTO::class.java, emptySet(), "account")

    /**
     * Valuation parsing, including its own required and optional money fields, is left to the
     * adapter Moshi supplies for that type.
     */
    private val valuationAdapter: JsonAdapter<ProductStatusPositionValuationDTO> =
        moshi.adapter(
            ProductStatusPositionValuationDTO::class.java,
            emptySet(),
            "valuation",
        )

    override fun fromJson(reader: JsonReader): ProductStatusPositionDTO {
        var id: String? = null
        var account: AccountQualifierDTO? = null
        var valuation: ProductStatusPositionValuationDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending after selectName, so it is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    id = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    account = accountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("account", "account", reader)

                2 ->
                    valuation = valuationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("valuation", "valuation", reader)
            }
        }
        reader.endObject()

        // Checks run in argument order, so input lacking both account and valuation reports
        // account first.
        return ProductStatusPositionDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            account = account ?: throw Util.missingProperty("account", "account", reader),
            valuation = valuation ?: throw Util.missingProperty("valuation", "valuation", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductStatusPositionDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("account")
        accountAdapter.toJson(writer, value.account)
        writer.name("valuation")
        valuationAdapter.toJson(writer, value.valuation)
        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("ProductStatusPositionDTO")
        append(')')
    }
}
