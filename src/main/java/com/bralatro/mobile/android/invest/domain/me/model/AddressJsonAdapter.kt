/*
 * Reads and writes Address as a JSON object with five required, non-null string members:
 * addressLine1, addressLine2, addressLine3, postcode and country. fromJson makes a single pass
 * over the keys. It dispatches on the index that selectName returns, skips unknown keys, and
 * records each known value with a seen flag. After the object closes, every flag is checked and
 * the Address is built. toJson emits all five members in declaration order. One String adapter
 * from Moshi serves every field.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused")
internal class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * Position in this list is the number each when branch in fromJson handles, from 0 for
     * addressLine1 to 4 for country. Inserting a name here means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "addressLine1", "addressLine2", "addressLine3", "postcode", "country"
    )
    @JvmField
    val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "addressLine1")
    /**
     * 21 characters for the prefix, plus 7 for "Address", plus 1 for the parenthesis, gives a
     * capacity of 29.
     */
    override fun toString() = buildString(29) {
        append("GeneratedJsonAdapter(").append("Address")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Address {
        var _addressLine1Flag = false
        var _addressLine1: String? = null
        var _addressLine2Flag = false
        var _addressLine2: String? = null
        var _addressLine3Flag = false
        var _addressLine3: String? = null
        var _postcodeFlag = false
        var _postcode: String? = null
        var _countryFlag = false
        var _country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A return value of -1 means the key is not one of the five names. Any other value is
            // that name's index in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipValue()
                }
                0 -> {
                    _addressLine1 = nullableStringAdapter.fromJson(reader)

                    // An explicit JSON null, such as "addressLine1": null, throws here even though
                    // the key exists, because every field is a non-null String.
                    if (_addressLine1 == null) {
                        throw unexpectedNull("addressLine1", "addressLine1", reader)
                    }

                    // The flag, not a non-null value, marks the key as seen, so a missing key can
                    // be reported separately after the loop.
                    _addressLine1Flag = true
                }
                1 -> {
                    _addressLine2 = nullableStringAdapter.fromJson(reader)

                    if (_addressLine2 == null) {
                        throw unexpectedNull("addressLine2", "addressLine2", reader)
                    }

                    _addressLine2Flag = true
                }
                2 -> {
                    _addressLine3 = nullableStringAdapter.fromJson(reader)

                    if (_addressLine3 == null) {
                        throw unexpectedNull("addressLine3", "addressLine3", reader)
                    }

                    _addressLine3Flag = true
                }
                3 -> {
                    _postcode = nullableStringAdapter.fromJson(reader)

                    if (_postcode == null) {
                        throw unexpectedNull("postcode", "postcode", reader)
                    }

                    _postcodeFlag = true
                }
                4 -> {
                    _country = nullableStringAdapter.fromJson(reader)

                    if (_country == null) {
                        throw unexpectedNull("country", "country", reader)
                    }

                    _countryFlag = true
                }
            }
        }
        // endObject consumes the closing brace before validation, so errors about missing keys are
        // raised with the reader past the whole object.
        reader.endObject()
        // The fields are checked in declaration order and the first one that is absent throws. For
        // example, an object with only postcode and country fails on addressLine1. None of the
        // fields has a default, so an empty object {} fails too.
        return Address(
            addressLine1 = if (_addressLine1Flag) {
                _addressLine1
            } else {
                throw missingProperty("addressLine1", "addressLine1", reader)
            } as String, addressLine2 = if (_addressLine2Flag) {
                _addressLine2
            } else {
                throw missingProperty("addressLine2", "addressLine2", reader)
            } as String, addressLine3 = if (_addressLine3Flag) {
                _addressLine3
            } else {
                throw missingProperty("addressLine3", "addressLine3", reader)
            } as String, postcode = if (_postcodeFlag) {
                _postcode
            } else {
                throw missingProperty("postcode", "postcode", reader)
            } as String, country = if (_countryFlag) {
                _country
            } else {
                throw missingProperty("country", "country", reader)
            } as String)
    }

    override fun toJson(writer: JsonWriter, value_: Address?) {
        // A null Address cannot be written directly. Only a nullSafe wrapper lets null pass
        // through.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five members are written, including empty strings; the order follows the
        // constructor, not the order of the input.
        writer.beginObject()
        writer.name("addressLine1")
        nullableStringAdapter.toJson(writer, value_.addressLine1)
        writer.name("addressLine2")
        nullableStringAdapter.toJson(writer, value_.addressLine2)
        writer.name("addressLine3")
        nullableStringAdapter.toJson(writer, value_.addressLine3)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
