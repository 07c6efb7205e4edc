/*
 * Decodes a text-field input type from a one-key JSON object whose key names a TextFieldType. The
 * value is parsed with a derived Moshi that also knows this adapter and the condition-format
 * adapter, so nested input types and condition configs decode too.
 */
package com.bralatro.mobile.android.invest.data.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.bralatro.mobile.android.invest.domain.dynamic.forms.InputType
import com.bralatro.mobile.android.invest.domain.dynamic.forms.TextFieldType

class TextFieldTypeConfigAdapter(moshi: Moshi) : JsonAdapter<InputType>() {

    /**
     * Built lazily since it creates another instance of this adapter; eager setup would recurse at
     * construction.
     */
    private val adapter by lazy {
        moshi.newBuilder()
            .add(TextFieldTypeConfigAdapter(moshi))
            .add(ConditionFormatConfigAdapter(moshi))
            .build()
    }

    @FromJson
    override fun fromJson(reader: JsonReader): InputType? {
        reader.beginObject()

        val key = reader.nextName()
        val type = TextFieldType.values().firstOrNull { it.key == key }
            ?: return null

        val obj = adapter.adapter(type.type).fromJson(reader)
        reader.endObject()
        return obj
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: InputType?) {

    }
}
