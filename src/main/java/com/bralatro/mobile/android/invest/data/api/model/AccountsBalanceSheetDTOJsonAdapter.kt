/*
 * Converts AccountsBalanceSheetDTO to and from JSON with Moshi, passing the portfolio and each
 * account summary to their own adapters. The Kotlin property accountsSummary travels under the
 * JSON key "accounts" in both directions. So the options list and toJson use "accounts", the error
 * calls pass both names, and the constructor uses the property name.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AccountsBalanceSheetDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountsBalanceSheetDTO>() {
    /**
     * Index 1 is "accounts", the JSON name, not the property name; renaming the key means changing
     * it both here and in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("portfolio", "accounts")

    private val portfolioAdapter: JsonAdapter<PortfolioDTO> = moshi.adapter(PortfolioDTO::class.java,
            emptySet(), "portfolio")

    /**
     * Adapter for List<AccountSummaryDTO>, so each account goes through the AccountSummaryDTO
     * adapter that Moshi supplies.
     */
    private val accountsSummaryAdapter: JsonAdapter<List<AccountSummaryDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AccountSummaryDTO::class.java),
            emptySet(), "accountsSummary")

    override fun fromJson(reader: JsonReader): AccountsBalanceSheetDTO {
        var portfolio: PortfolioDTO? = null
        var accountsSummary: List<AccountSummaryDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> portfolio = portfolioAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("portfolio", "portfolio", reader)
                // Errors carry both names, the property "accountsSummary" and the JSON key
                // "accounts", so a message can point at the key in the input.
                1 -> accountsSummary = accountsSummaryAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("accountsSummary", "accounts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, and a missing "portfolio" is reported before a missing
        // "accounts".
        return AccountsBalanceSheetDTO(
                portfolio = portfolio ?: throw Util.missingProperty("portfolio", "portfolio",
                        reader),
                accountsSummary = accountsSummary ?: throw Util.missingProperty("accountsSummary",
                        "accounts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountsBalanceSheetDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portfolio")
        portfolioAdapter.toJson(writer, value_.portfolio)
        // Written as "accounts" to match what fromJson reads, so the list survives a round trip.
        writer.name("accounts")
        accountsSummaryAdapter.toJson(writer, value_.accountsSummary)
        writer.endObject()
    }

    /**
     * 45 = 21 for "GeneratedJsonAdapter(" + 23 for "AccountsBalanceSheetDTO" + 1 for ')'.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AccountsBalanceSheetDTO").append(')')
    }
}
