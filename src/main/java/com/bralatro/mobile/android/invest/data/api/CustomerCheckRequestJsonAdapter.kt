/*
 * Converts CustomerCheckRequest to and from a JSON object holding one "email" string, and hands
 * the string itself to Moshi's String adapter. Reading walks every name in the object, keeps only
 * "email" and skips the rest. It fails when email is null or absent.
 */
package com.bralatro.mobile.android.invest.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ArrayInDataClass", "RedundantVisibilityModifier")
public class CustomerCheckRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerCheckRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    public override fun fromJson(reader: JsonReader): CustomerCheckRequest {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 when the name matches "email" in options and -1 otherwise; a
            // repeated "email" overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("email", "email",
                                    reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Email can still be null here only when the key never appeared, since an explicit null
        // has already thrown above.
        return CustomerCheckRequest(
                email = email ?: throw Util.missingProperty("email", "email", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value: CustomerCheckRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    public override fun toString(): String = StringBuilder(42)
            .append("GeneratedJsonAdapter(").append("CustomerCheckRequest").append(')')
            .toString()
}
