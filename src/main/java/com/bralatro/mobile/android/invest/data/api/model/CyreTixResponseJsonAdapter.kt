/*
 * Converts CyreTixResponse to and from JSON with Moshi. fromJson reads the object once and passes
 * the cashBalances value to the CashBalance adapter, which is taken from the supplied Moshi at
 * construction; it skips any other name. toJson writes that one field back. Reading fails if
 * cashBalances is absent or explicitly null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CyreTixResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CyreTixResponse>() {
    /**
     * Option index 0 stands for cashBalances; selectName returns -1 for any name not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cashBalances")

    private val cashBalanceAdapter: JsonAdapter<CashBalance> =
        moshi.adapter(CashBalance::class.java, emptySet(), "cashBalances")

    override fun toString(): String = "GeneratedJsonAdapter(CyreTixResponse)"

    override fun fromJson(reader: JsonReader): CyreTixResponse {
        var cashBalances: CashBalance? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here with a JsonDataException, which is a
                    // different error from the missing-field error raised after the loop.
                    cashBalances = cashBalanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cashBalances",
                        "cashBalances", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This is checked only after endObject, so a cashBalances key anywhere in the object
        // satisfies it; if the key repeats, the last value wins.
        return CyreTixResponse(cashBalances ?: throw Util.missingProperty("cashBalances", "cashBalances", reader))
    }

    override fun toJson(writer: JsonWriter, value: CyreTixResponse?) {
        // Null is refused rather than written; callers that need nulls wrap this adapter in
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cashBalances")
        cashBalanceAdapter.toJson(writer, value.cashBalances)
        writer.endObject()
    }
}
