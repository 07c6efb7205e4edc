/*
 * Writes RegisterDeviceForPushRequest as a one-key JSON object {"deviceToken": ...} and parses it
 * back. Unknown keys are skipped. A null deviceToken throws while the key is being read, and a
 * missing one throws after the object closes.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegisterDeviceForPushRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterDeviceForPushRequest>() {

    /**
     * With a single entry, selectName returns 0 for deviceToken and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "deviceToken")

    override fun fromJson(reader: JsonReader): RegisterDeviceForPushRequest {
        reader.beginObject()
        var deviceToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, which keeps the
                    // reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
                }
            }
        }
        reader.endObject()
        return RegisterDeviceForPushRequest(
            deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RegisterDeviceForPushRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value.deviceToken)
        writer.endObject()
    }

    /**
     * 50 is 21 prefix characters, plus 28 for the class name, plus 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("RegisterDeviceForPushRequest").append(')')
    }
}
