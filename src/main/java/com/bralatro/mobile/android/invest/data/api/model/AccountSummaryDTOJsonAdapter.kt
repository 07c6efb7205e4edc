/*
 * Converts AccountSummaryDTO to and from a JSON object with Moshi. The constructor gets one
 * delegate adapter for each distinct field type from the given Moshi, and fromJson and toJson
 * reuse them, so a single String adapter serves all five string fields. Reading stores each field
 * in a nullable local and checks the required ones only after the object closes. Writing emits all
 * eight names in a fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AccountSummaryDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountSummaryDTO>() {
    /**
     * The order of these names must match the when in fromJson: selectName returns 0 for "id"
     * through 7 for "isaAllowance", or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "openDate",
            "status", "currencyCode", "wallets", "valuation", "isaAllowance")

    /**
     * Shared by id, type, openDate, status and currencyCode; "id" only names the first property
     * that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Built for the parameterized type List<WalletsDTO>, so each element goes through the
     * WalletsDTO adapter that Moshi supplies.
     */
    private val walletsAdapter: JsonAdapter<List<WalletsDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WalletsDTO::class.java),
            emptySet(), "wallets")

    private val valuationAdapter: JsonAdapter<FennoNexDTO> =
            moshi.adapter(FennoNexDTO::class.java, emptySet(), "valuation")

    private val isaAllowanceAdapter: JsonAdapter<ISAAllowanceDTO> =
            moshi.adapter(ISAAllowanceDTO::class.java, emptySet(), "isaAllowance")

    override fun fromJson(reader: JsonReader): AccountSummaryDTO {
        // Locals start as null, so after the loop a null means the key never appeared;
        // isaAllowance is the only field allowed to stay null.
        var id: String? = null
        var type: String? = null
        var openDate: String? = null
        var status: String? = null
        var currencyCode: String? = null
        var wallets: List<WalletsDTO>? = null
        var valuation: FennoNexDTO? = null
        var isaAllowance: ISAAllowanceDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, because each branch
            // just reassigns its local.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once, naming the
                // property and the JSON key, instead of waiting for the missing-property check
                // after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                2 -> openDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openDate",
                        "openDate", reader)
                3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                4 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
                        "currencyCode", reader)
                5 -> wallets = walletsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wallets",
                        "wallets", reader)
                6 -> valuation = valuationAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("valuation", "valuation", reader)
                // There is no null check here, so a JSON null leaves isaAllowance null, the same
                // result as an absent key.
                7 -> isaAllowance = isaAllowanceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader after this object for whoever called
        // fromJson.
        reader.endObject()
        // Each required field that is absent throws here, checked in argument order; for example
        // {"id":"a"} passes id and then fails on type.
        return AccountSummaryDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                openDate = openDate ?: throw Util.missingProperty("openDate", "openDate", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode",
                        "currencyCode", reader),
                wallets = wallets ?: throw Util.missingProperty("wallets", "wallets", reader),
                valuation = valuation ?: throw Util.missingProperty("valuation", "valuation",
                        reader),
                isaAllowance = isaAllowance
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountSummaryDTO?) {
        // This adapter never writes a null itself; a nullable wrapper has to handle that case
        // before calling it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("openDate")
        stringAdapter.toJson(writer, value_.openDate)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("wallets")
        walletsAdapter.toJson(writer, value_.wallets)
        writer.name("valuation")
        valuationAdapter.toJson(writer, value_.valuation)
        writer.name("isaAllowance")
        // No null check is made before this call; the null case of the optional isaAllowance is
        // left to its adapter and the writer.
        isaAllowanceAdapter.toJson(writer, value_.isaAllowance)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: 21 for "GeneratedJsonAdapter(", 17 for "AccountSummaryDTO"
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AccountSummaryDTO").append(')')
    }
}
