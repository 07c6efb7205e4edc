/*
 * Decodes a picker data source from a one-key JSON object whose key names a PickerDataSourceType.
 * The value is parsed by the Moshi adapter for that type's class, and null comes back when no type
 * matches.
 */
package com.bralatro.mobile.android.invest.data.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerDataSource
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerDataSourceType

class PickerDataSourceAdapter(private val moshi: Moshi) : JsonAdapter<PickerDataSource>() {

    @FromJson
    override fun fromJson(reader: JsonReader): PickerDataSource? {
        reader.beginObject()

        val key = reader.nextName()
        val type = PickerDataSourceType.values().firstOrNull { it.key == key }
            ?: return null

        // Uses the injected Moshi as it is, with no derived instance built around it.
        val obj = moshi.adapter(type.type).fromJson(reader)
        reader.endObject()
        return obj
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: PickerDataSource?) {

    }

}
