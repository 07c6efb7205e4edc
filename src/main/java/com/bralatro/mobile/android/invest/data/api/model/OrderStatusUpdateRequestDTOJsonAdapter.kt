/*
 * Converts OrderStatusUpdateRequestDTO to and from a JSON object with a single "status" key, using
 * one String adapter from Moshi in both directions. Reading rejects a null or missing status and
 * ignores any other key. Writing always emits exactly that one key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class OrderStatusUpdateRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusUpdateRequestDTO>(){

    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): OrderStatusUpdateRequestDTO {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // skipName is required because selectName does not consume a name it fails to
                    // match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} or {"other":1} both reach this point with status still null and throw
        // missingProperty.
        return OrderStatusUpdateRequestDTO(status ?: throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value: OrderStatusUpdateRequestDTO?) {
        // A null request object throws instead of being written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderStatusUpdateRequestDTO)"
    }
}
