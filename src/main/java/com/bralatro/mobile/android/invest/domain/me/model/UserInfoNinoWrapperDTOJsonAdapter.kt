/*
 * Reads and writes a JSON object with one "userInfo" key, passing its value to the Moshi adapter
 * for UserInfoNinoDto and storing it as userInfoNinoDto on UserInfoNinoWrapperDTO. Other keys are
 * skipped, and an absent or null "userInfo" throws a JsonDataException.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UserInfoNinoWrapperDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoNinoWrapperDTO>() {
    /**
     * selectName returns 0 for "userInfo" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userInfo")
    private val userInfoNinoDtoAdapter: JsonAdapter<UserInfoNinoDto> = moshi.adapter<UserInfoNinoDto>(UserInfoNinoDto::class.java, emptySet<Annotation>(), "userInfoNinoDto")
    override fun fromJson(reader: JsonReader): UserInfoNinoWrapperDTO {
        var userInfoNinoDto: UserInfoNinoDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, each read overwrites the last, so the later value is
                // kept.
                0 -> userInfoNinoDto = userInfoNinoDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfoNinoDto", "userInfo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The null check runs only after endObject, so input such as {"other": 1} fails here with
        // a missing-property error.
        return UserInfoNinoWrapperDTO(
                userInfoNinoDto = userInfoNinoDto ?: throw Util.missingProperty("userInfoNinoDto", "userInfo", reader))
    }
    override fun toJson(writer: JsonWriter, value: UserInfoNinoWrapperDTO?) {
        if (value == null) {
            // Nullable values must go through nullSafe(), which handles null before this adapter
            // is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userInfo")
        userInfoNinoDtoAdapter.toJson(writer, value.userInfoNinoDto)
        writer.endObject()
    }
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserInfoNinoWrapperDTO)"
    }
}
