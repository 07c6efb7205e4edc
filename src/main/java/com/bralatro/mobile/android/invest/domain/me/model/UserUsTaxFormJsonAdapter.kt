/*
 * Converts UserUsTaxForm to and from a JSON object whose "formName" value is decoded and encoded
 * by the Moshi adapter for TaxFormType. That adapter decides which strings are accepted.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import invest.tax.TaxFormType

class UserUsTaxFormJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserUsTaxForm>() {

    private val options = JsonReader.Options.of("formName")

    private val taxFormAdapter = moshi.adapter<TaxFormType>(TaxFormType::class.java, emptySet(), "taxForm")

    /**
     * The return type is nullable, but this method either returns an object or throws.
     */
    override fun fromJson(reader: JsonReader): UserUsTaxForm? {
        var taxForm: TaxFormType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name both taxForm and formName so the failing JSON path can be found.
                0 -> taxForm = taxFormAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxForm", "formName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are consumed and ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserUsTaxForm(
            taxForm = taxForm ?: throw Util.missingProperty("taxForm", "formName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserUsTaxForm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formName")
        taxFormAdapter.toJson(writer, value.taxForm)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserUsTaxForm)"
    }
}
