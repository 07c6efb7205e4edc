/*
 * Converts RefreshTokenRequestDTO to and from a JSON object with one refresh_token string key.
 * Reading walks the object's keys and matches each against a prebuilt name table. It skips any
 * other key and fails if refresh_token is absent or null. Writing emits exactly that one key.
 */
package com.bralatro.mobile.android.invest.data.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshTokenRequestDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenRequestDTO>() {

    /**
     * selectName returns index 0 of this table for the refresh_token key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("refresh_token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "refresh_token")

    override fun fromJson(reader: JsonReader): RefreshTokenRequestDTO {
        var refreshToken: String? = null
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys return -1, and both the name and its whole value, nested or
                    // not, are discarded so parsing can continue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the key repeats, the later value overwrites the earlier one.
                    refreshToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
                }
            }
        }

        reader.endObject()

        return RefreshTokenRequestDTO(
            refresh_token = refreshToken ?: throw Util.missingProperty("refresh_token", "refresh_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTokenRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("refresh_token")

        stringAdapter.toJson(writer, value_.refresh_token)

        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("RefreshTokenRequestDTO")
        append(')')
    }
}
