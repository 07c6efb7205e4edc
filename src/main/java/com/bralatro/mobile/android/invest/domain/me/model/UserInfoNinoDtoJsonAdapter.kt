/*
 * Maps UserInfoNinoDto to and from {"hasNiNo": <boolean>}. fromJson reads the single known key,
 * skips any other key, and throws if the value is null or the key is missing. toJson writes the
 * one member. The boolean adapter is obtained from Moshi once, at construction.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused")
internal class UserInfoNinoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoNinoDto>() {
    private val options = JsonReader.Options.of("hasNiNo")
    @JvmField
    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "hasNiNo")
    /**
     * 21 characters for the prefix, plus 15 for "UserInfoNinoDto", plus 1 for the parenthesis,
     * gives 37.
     */
    override fun toString() = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserInfoNinoDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): UserInfoNinoDto {
        var _hasNiNoFlag = false
        var _hasNiNo: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _hasNiNo = booleanAdapter.fromJson(reader)

                    if (_hasNiNo == null) {
                        throw unexpectedNull("hasNiNo", "hasNiNo", reader)
                    }

                    _hasNiNoFlag = true
                }
            }
        }
        reader.endObject()
        return UserInfoNinoDto(
            hasNiNo = if (_hasNiNoFlag) {
                // The flag is only set after the null check, so the assertion holds. A missing key
                // does not default to false; it throws below.
                _hasNiNo!!
            } else {
                throw missingProperty("hasNiNo", "hasNiNo", reader)
            })
    }

    override fun toJson(writer: JsonWriter, value_: UserInfoNinoDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasNiNo")
        booleanAdapter.toJson(writer, value_.hasNiNo)
        writer.endObject()
    }
}
