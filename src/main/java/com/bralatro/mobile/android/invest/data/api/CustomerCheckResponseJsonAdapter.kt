/*
 * Converts CustomerCheckResponse to and from a JSON object holding one boolean,
 * "isCmcRetailCustomer", and uses Moshi's adapter for the primitive boolean type. Unknown names
 * are skipped while reading. A null or missing flag is an error rather than a default of false.
 */
package com.bralatro.mobile.android.invest.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier")
public class CustomerCheckResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerCheckResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isCmcRetailCustomer")

    /**
     * javaPrimitiveType is non-null for Boolean, so the !! cannot fail here.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isCmcRetailCustomer")

    public override fun fromJson(reader: JsonReader): CustomerCheckResponse {
        // Held as a nullable Boolean so that a flag never seen can be told apart from false; for
        // example, {"other":1} leaves it null and the read throws at the end.
        var isCmcRetailCustomer: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isCmcRetailCustomer = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isCmcRetailCustomer",
                                    "isCmcRetailCustomer", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerCheckResponse(
                isCmcRetailCustomer = isCmcRetailCustomer ?: throw
                        Util.missingProperty("isCmcRetailCustomer",
                        "isCmcRetailCustomer", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value: CustomerCheckResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isCmcRetailCustomer")
        booleanAdapter.toJson(writer, value.isCmcRetailCustomer)
        writer.endObject()
    }

    public override fun toString(): String = StringBuilder(43)
            .append("GeneratedJsonAdapter(").append("CustomerCheckResponse").append(')').toString()
}
