/*
 * Reads and writes UserInfoWrapperDTO as a JSON object with a single "userInfo" field, passing
 * that value to the Moshi adapter for UserInfo. Here the property name and the JSON name are the
 * same.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UserInfoWrapperDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoWrapperDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userInfo")
    /**
     * The adapter is looked up once, when this adapter is built, and reused for every read and
     * write.
     */
    private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter<UserInfo>(UserInfo::class.java, emptySet<Annotation>(), "userInfo")
    override fun fromJson(reader: JsonReader): UserInfoWrapperDTO {
        var userInfo: UserInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"userInfo": null} this throws, since the property is non-null.
                0 -> userInfo = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userInfo", "userInfo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserInfoWrapperDTO(
                userInfo = userInfo ?: throw Util.missingProperty("userInfo", "userInfo", reader))
    }
    override fun toJson(writer: JsonWriter, value: UserInfoWrapperDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userInfo")
        userInfoAdapter.toJson(writer, value.userInfo)
        writer.endObject()
    }
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserInfoWrapperDTO)"
    }
}
