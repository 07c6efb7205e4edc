/*
 * Maps UserInfoUsTaxStatusWrapper to and from a JSON object whose "userInfo" key holds a
 * UserUsTaxForm, which the Moshi adapter for that type decodes and encodes. Only that key is read.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UserInfoUsTaxStatusWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfoUsTaxStatusWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userInfo")
    private val userUsTaxFormAdapter: JsonAdapter<UserUsTaxForm> = moshi.adapter<UserUsTaxForm>(UserUsTaxForm::class.java, emptySet<Annotation>(), "userUsTaxForm")
    override fun fromJson(reader: JsonReader): UserInfoUsTaxStatusWrapper {
        var userUsTaxForm: UserUsTaxForm? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null under "userInfo" throws here; the JSON name and the property name
                // are both reported.
                0 -> userUsTaxForm = userUsTaxFormAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUsTaxForm", "userInfo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserInfoUsTaxStatusWrapper(
                userUsTaxForm = userUsTaxForm ?: throw Util.missingProperty("userUsTaxForm", "userInfo", reader))
    }
    override fun toJson(writer: JsonWriter, value: UserInfoUsTaxStatusWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON key "userInfo" is written, not the property name userUsTaxForm.
        writer.name("userInfo")
        userUsTaxFormAdapter.toJson(writer, value.userUsTaxForm)
        writer.endObject()
    }
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserInfoUsTaxStatusWrapper)"
    }
}
