/*
 * Converts UserInfo to and from JSON. The object has five required string members and a required
 * nested "address" object. fromJson walks the keys once and fills a nullable local and a seen flag
 * for each field. It hands the "address" value to the Address adapter that Moshi resolves, then
 * checks every flag after the object closes and calls the constructor. toJson writes the six
 * constructor properties in order and delegates the nested object the same way. fullName is
 * neither read nor written, so it is always recomputed from firstName and lastName.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused")
internal class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * The index of each name here is the number its when branch handles in fromJson, from 0 for
     * firstName to 5 for address. Both lists must be changed together.
     */
    private val options = JsonReader.Options.of(
        "firstName", "lastName", "dateOfBirth", "emailAddress", "mobilePhoneNumber", "address"
    )
    @JvmField
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "firstName")
    @JvmField
    val addressAdapter = moshi.adapter<Address>(Address::class.java, emptySet(), "address")
    /**
     * 21 characters for the prefix, plus 8 for "UserInfo", plus 1 for the parenthesis, gives 30.
     */
    override fun toString() = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UserInfo {
        var _firstNameFlag = false
        var _firstName: String? = null
        var _lastNameFlag = false
        var _lastName: String? = null
        var _dateOfBirthFlag = false
        var _dateOfBirth: String? = null
        var _emailAddressFlag = false
        var _emailAddress: String? = null
        var _mobilePhoneNumberFlag = false
        var _mobilePhoneNumber: String? = null
        var _addressFlag = false
        var _address: Address? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. Unknown keys, including a "fullName" sent by a server,
            // are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unknown key may be an object or an array; skipValue consumes
                    // it whole.
                    reader.skipValue()
                }
                0 -> {
                    _firstName = stringAdapter.fromJson(reader)

                    // A present key with a JSON null fails here at once, before the remaining keys
                    // are read.
                    if (_firstName == null) {
                        throw unexpectedNull("firstName", "firstName", reader)
                    }

                    _firstNameFlag = true
                }
                1 -> {
                    _lastName = stringAdapter.fromJson(reader)

                    if (_lastName == null) {
                        throw unexpectedNull("lastName", "lastName", reader)
                    }

                    _lastNameFlag = true
                }
                2 -> {
                    _dateOfBirth = stringAdapter.fromJson(reader)

                    if (_dateOfBirth == null) {
                        throw unexpectedNull("dateOfBirth", "dateOfBirth", reader)
                    }

                    _dateOfBirthFlag = true
                }
                3 -> {
                    _emailAddress = stringAdapter.fromJson(reader)

                    if (_emailAddress == null) {
                        throw unexpectedNull("emailAddress", "emailAddress", reader)
                    }

                    _emailAddressFlag = true
                }
                4 -> {
                    _mobilePhoneNumber = stringAdapter.fromJson(reader)

                    if (_mobilePhoneNumber == null) {
                        throw unexpectedNull("mobilePhoneNumber", "mobilePhoneNumber", reader)
                    }

                    _mobilePhoneNumberFlag = true
                }
                5 -> {
                    // The nested adapter consumes the whole "address" object, so the loop
                    // continues at the next key of the UserInfo object.
                    _address = addressAdapter.fromJson(reader)

                    // "address": null is rejected here, separately from a missing "address" key.
                    if (_address == null) {
                        throw unexpectedNull("address", "address", reader)
                    }

                    _addressFlag = true
                }
            }
        }
        reader.endObject()
        // Constructing UserInfo also computes fullName from the two decoded names.
        return UserInfo(
            firstName = if (_firstNameFlag) {
                // The first absent field in constructor order throws missingProperty, so an object
                // lacking both lastName and address reports lastName. Each cast holds because a
                // flag is true only after its value passed the null check.
                _firstName
            } else {
                throw missingProperty("firstName", "firstName", reader)
            } as String, lastName = if (_lastNameFlag) {
                _lastName
            } else {
                throw missingProperty("lastName", "lastName", reader)
            } as String, dateOfBirth = if (_dateOfBirthFlag) {
                _dateOfBirth
            } else {
                throw missingProperty("dateOfBirth", "dateOfBirth", reader)
            } as String, emailAddress = if (_emailAddressFlag) {
                _emailAddress
            } else {
                throw missingProperty("emailAddress", "emailAddress", reader)
            } as String, mobilePhoneNumber = if (_mobilePhoneNumberFlag) {
                _mobilePhoneNumber
            } else {
                throw missingProperty("mobilePhoneNumber", "mobilePhoneNumber", reader)
            } as String, address = if (_addressFlag) {
                _address
            } else {
                throw missingProperty("address", "address", reader)
            } as Address)
    }

    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        // A null UserInfo is rejected rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("dateOfBirth")
        stringAdapter.toJson(writer, value_.dateOfBirth)
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value_.emailAddress)
        writer.name("mobilePhoneNumber")
        stringAdapter.toJson(writer, value_.mobilePhoneNumber)
        writer.name("address")
        // The nested address is written through the Address adapter, and the derived fullName is
        // not written at all.
        addressAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
