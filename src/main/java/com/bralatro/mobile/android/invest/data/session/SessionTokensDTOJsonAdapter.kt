/*
 * Converts SessionTokensDTO to and from a JSON object holding access_token and refresh_token
 * strings. fromJson accepts the keys in any order and ignores others. It throws when either key is
 * missing or null, so it never builds a half-filled token pair. toJson always writes both keys,
 * access_token first.
 */
package com.bralatro.mobile.android.invest.data.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SessionTokensDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionTokensDTO>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("access_token", "refresh_token")

    /**
     * One string adapter serves both fields, since neither carries qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): SessionTokensDTO {
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            // selectName gives 0 for access_token, 1 for refresh_token and -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                }
            }
        }

        reader.endObject()

        // Both checks run only after endObject, and a missing access_token is reported before
        // refresh_token is looked at.
        return SessionTokensDTO(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionTokensDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("access_token")

        stringAdapter.toJson(writer, value_.accessToken)

        writer.name("refresh_token")

        stringAdapter.toJson(writer, value_.refreshToken)

        writer.endObject()
    }

    /**
     * Capacity 38 is the exact output length: 21 for the prefix, 16 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("SessionTokensDTO")
        append(')')
    }
}
