/*
 * Decodes a condition-format config from a JSON object whose single key names a
 * ConditionFormatConfigType. The value under that key is parsed by the Moshi adapter for that
 * type's class, and null is returned when no type matches.
 */
package com.bralatro.mobile.android.invest.data.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.bralatro.mobile.android.invest.domain.dynamic.forms.ConditionFormatConfig
import com.bralatro.mobile.android.invest.domain.dynamic.forms.ConditionFormatConfigType

class ConditionFormatConfigAdapter(moshi: Moshi) : JsonAdapter<ConditionFormatConfig>() {

    /**
     * Lazy because the derived Moshi registers a new instance of this adapter. Building it eagerly
     * would construct adapters without end, while lazily the nested one builds only when it
     * parses.
     */
    private val adapter by lazy {
        moshi.newBuilder()
            .add(ConditionFormatConfigAdapter(moshi))
            .build()
    }

    @FromJson
    override fun fromJson(reader: JsonReader): ConditionFormatConfig? {
        reader.beginObject()

        val key = reader.nextName()
        val type = ConditionFormatConfigType.values().firstOrNull { it.key == key }
            ?: return null

        val obj = adapter.adapter(type.type).fromJson(reader)
        reader.endObject()
        return obj
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ConditionFormatConfig?) {

    }
}
