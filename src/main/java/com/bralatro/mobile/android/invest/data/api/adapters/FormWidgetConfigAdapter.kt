/*
 * Decodes a form widget from a one-key JSON object whose key names a FormWidgetType. The value
 * goes to a derived Moshi carrying the picker, text-field, condition-format, template-proxy and
 * widget adapters, so nested parts and child widgets decode the same way.
 */
package com.bralatro.mobile.android.invest.data.api.adapters

import com.bralatro.mobile.android.invest.BuildConfig
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.nortefen.model.FormWidgetType
import app.nortefen.model.RenamableWidget

class FormWidgetConfigAdapter(moshi: Moshi) : JsonAdapter<RenamableWidget>() {

    private val adapter by lazy {
        moshi.newBuilder()
            .add(PickerDataSourceAdapter(moshi))
            .add(TextFieldTypeConfigAdapter(moshi))
            .add(ConditionFormatConfigAdapter(moshi))
            .add(PrileLinProxyJsonAdapter(UiTemplateJsonAdapter(moshi)))
            .add(FormWidgetConfigAdapter(moshi))
            .build()
    }

    @FromJson
    override fun fromJson(reader: JsonReader): RenamableWidget? {
        reader.beginObject()

        val key = reader.nextName()
        val type = FormWidgetType.values().firstOrNull { it.key == key }
            ?: run {
                // An unknown key has its value skipped and the object closed, so the reader ends
                // past this widget and null is returned.
                reader.skipValue()
                reader.endObject()
                return null
            }

        val widget = try {
            adapter.adapter(type.type).fromJson(reader)
        } catch (e: JsonDataException) {
            // In release builds a malformed widget body becomes null instead of failing the whole
            // parse; other builds rethrow.
            if (BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)) {
                null
            } else throw e
        }
        reader.endObject()
        return widget
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: RenamableWidget?) {

    }
}
