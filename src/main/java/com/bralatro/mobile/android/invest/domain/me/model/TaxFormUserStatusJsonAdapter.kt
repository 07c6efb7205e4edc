/*
 * Maps TaxFormUserStatus to and from a one-member JSON object, {"hasValidUsTaxDeclaration":
 * <boolean>}. fromJson skips unknown keys, rejects a null value and rejects an absent key, and
 * only then builds the instance. toJson writes the single member. Both directions go through a
 * boolean adapter that Moshi supplies when this adapter is created.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused")
internal class TaxFormUserStatusJsonAdapter(moshi: Moshi) : JsonAdapter<TaxFormUserStatus>() {
    private val options = JsonReader.Options.of("hasValidUsTaxDeclaration")
    @JvmField
    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "hasValidUsTaxDeclaration")
    /**
     * 21 characters for the prefix, plus 17 for "TaxFormUserStatus", plus 1 for the parenthesis,
     * gives 39.
     */
    override fun toString() = buildString(39) {
        append("GeneratedJsonAdapter(").append("TaxFormUserStatus")
        append(')')
    }

    override fun fromJson(reader: JsonReader): TaxFormUserStatus {
        var _hasValidUsTaxDeclarationFlag = false
        var _hasValidUsTaxDeclaration: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With only one known key, the result is 0 for that key or -1 for anything else.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _hasValidUsTaxDeclaration = booleanAdapter.fromJson(reader)

                    // A present key with a JSON null is reported here rather than being treated as
                    // false.
                    if (_hasValidUsTaxDeclaration == null) {
                        throw unexpectedNull("hasValidUsTaxDeclaration", "hasValidUsTaxDeclaration", reader)
                    }

                    _hasValidUsTaxDeclarationFlag = true
                }
            }
        }
        reader.endObject()
        return TaxFormUserStatus(
            hasValidUsTaxDeclaration = if (_hasValidUsTaxDeclarationFlag) {
                // The flag is set only after the null check passes, so the non-null assertion
                // cannot fail on this path.
                _hasValidUsTaxDeclaration!!
            } else {
                // An object without the key, including {}, ends up here; no default of false is
                // applied.
                throw missingProperty("hasValidUsTaxDeclaration",
                        "hasValidUsTaxDeclaration", reader)
            })
    }

    override fun toJson(writer: JsonWriter, value_: TaxFormUserStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasValidUsTaxDeclaration")
        booleanAdapter.toJson(writer, value_.hasValidUsTaxDeclaration)
        writer.endObject()
    }
}
