/*
 * The list is handled by a delegate adapter for List<EsgItem> that Moshi resolves at construction,
 * so each element is read and written through the adapter Moshi supplies for EsgItem. fromJson
 * holds the list in a nullable local until the object ends, then confirms it was seen. toJson
 * writes the list back under the same key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes SolreDorWrapper. The single items key is required, and other keys are
 * skipped.
 */
class SolreDorWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<SolreDorWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<EsgItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, EsgItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): SolreDorWrapper? {
        reader.beginObject()
        var items: List<EsgItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty JSON array gives an empty list and passes; a JSON null fails here,
                    // and an absent key fails after the object ends.
                    items = itemsAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        return SolreDorWrapper(items)
    }

    override fun toJson(writer: JsonWriter, value: SolreDorWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        // The key is written even when the list is empty, producing an empty array.
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("SolreDorWrapper")
            append(')')
        }
    }
}
