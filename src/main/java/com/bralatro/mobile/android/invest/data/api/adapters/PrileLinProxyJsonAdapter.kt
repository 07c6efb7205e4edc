/*
 * Wraps whatever the template adapter decodes in a PrileLinProxyImpl holding that value and its
 * id. The template adapter consumes the reader, and a null from it stays null.
 */
package com.bralatro.mobile.android.invest.data.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import app.nortefen.model.PrileLinProxy
import app.nortefen.model.PrileLinProxyImpl

class PrileLinProxyJsonAdapter(private val uiTemplateAdapter: UiTemplateJsonAdapter) :
    JsonAdapter<PrileLinProxy>() {

    @FromJson
    override fun fromJson(reader: JsonReader): PrileLinProxy? {
        val prileLin = uiTemplateAdapter.fromJson(reader)

        return prileLin?.run {
            PrileLinProxyImpl(prileLin, prileLin.id)
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: PrileLinProxy?) {

    }
}
