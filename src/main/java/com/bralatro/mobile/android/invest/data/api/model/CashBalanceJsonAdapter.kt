/*
 * Maps CashBalance to a JSON object whose keys sourceAccount and targetAccount fill the Kotlin
 * properties sourceAccount and destinationAccount. Both nested values go through one
 * CyreTixAccount adapter from Moshi. fromJson accepts the keys in any order and requires both, and
 * toJson writes sourceAccount and then targetAccount.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashBalanceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CashBalance>() {
    /**
     * Index 1 is the JSON key targetAccount, not the property name, so a key spelled
     * destinationAccount is treated as unknown and skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sourceAccount", "targetAccount")

    /**
     * One adapter serves both fields because they share the CyreTixAccount type.
     */
    private val cyreTixAccountAdapter: JsonAdapter<CyreTixAccount> =
        moshi.adapter(CyreTixAccount::class.java, emptySet(), "sourceAccount")

    override fun fromJson(reader: JsonReader): CashBalance {
        var sourceAccount: CyreTixAccount? = null
        var destinationAccount: CyreTixAccount? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    sourceAccount =
                        cyreTixAccountAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sourceAccount", "sourceAccount", reader)

                // Errors name both the property destinationAccount and the JSON key targetAccount,
                // so {"targetAccount":null} fails here with both names.
                1 ->
                    destinationAccount =
                        cyreTixAccountAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("destinationAccount", "targetAccount", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A missing account fails here, after the whole object has been read.
        reader.endObject()
        return CashBalance(
            sourceAccount = sourceAccount ?: throw Util.missingProperty("sourceAccount", "sourceAccount", reader),
            destinationAccount =
                destinationAccount
                    ?: throw Util.missingProperty("destinationAccount", "targetAccount", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CashBalance?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("sourceAccount")
        cyreTixAccountAdapter.toJson(writer, value.sourceAccount)

        // The value is written under targetAccount so the output reads back through the same
        // options.
        writer.name("targetAccount")
        cyreTixAccountAdapter.toJson(writer, value.destinationAccount)
        writer.endObject()
    }

    /**
     * 33 equals the length of the appended text.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(CashBalance)") }
}
