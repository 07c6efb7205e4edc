/*
 * Decodes a WidgetIdentity by peeking at how many keys the object has before touching the real
 * reader. Objects with two or more keys go whole to the PrileLin adapter. One-key objects go
 * through readByName, which resolves the key to a UiTemplateType. Any error becomes null in
 * release builds and is rethrown otherwise.
 */
package com.bralatro.mobile.android.invest.data.api.adapters

import com.bralatro.mobile.android.invest.BuildConfig
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.nortefen.model.WidgetIdentity
import nortefen.ui.UiTemplateType

/**
 * Accepts either a full inline PrileLin object or a one-key wrapper naming a UiTemplateType.
 */
class UiTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetIdentity>() {

    /**
     * Lazy because it holds a new instance of this adapter; eager building would recurse at
     * construction.
     */
    private val adapter by lazy {
        moshi.newBuilder()
            .add(UiTemplateJsonAdapter(moshi))
            .build()
    }

    @FromJson
    override fun fromJson(reader: JsonReader): WidgetIdentity? {
        return try {
            // Counting happens on a peeked copy, so reader is still at the object start for
            // whichever path follows.
            val duplicateKeyDetector = reader.peekJson()
            duplicateKeyDetector.beginObject()

            var keyCount = 0
            // only read the first two names to find out if the object has more than one key
            // no need to go through the full obj graph right away
            while (duplicateKeyDetector.hasNext() && keyCount <= 1) {
                if (duplicateKeyDetector.peek() != JsonReader.Token.NAME) break
                keyCount++
                duplicateKeyDetector.skipName()
                duplicateKeyDetector.skipValue()
            }

            // An empty object yields 0 and a one-key object yields 1, and both take readByName.
            // For example, {"a":1,"b":2} stops the loop at 2 and is read inline.
            val isInlinePrileLin = keyCount > 1

            if (isInlinePrileLin) adapter.adapter(PrileLin::class.java).fromJson(reader)
            else readByName(reader)
        } catch (e: Throwable) {
            if (BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)) {
                null
            } else throw e
        }
    }

    private fun readByName(reader: JsonReader): WidgetIdentity? {
        reader.beginObject()

        val key = reader.nextName()

        val type = UiTemplateType.values().firstOrNull { it.key == key }
            ?: return null

        var obj = adapter.adapter(type.type).fromJson(reader)

        if (obj != null) {
            if (obj is PrileLin) {
                // A blank name falls back to the id, and a null or blank label falls back to the
                // template key.
                obj = obj.copy(
                    name = obj.name.ifBlank { obj.id },
                    label = obj.label.orEmpty().ifBlank { type.key },
                )
            }
        }

        reader.endObject()
        return obj
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: WidgetIdentity?) {

    }
}
