/*
 * Converts TextButton.DuplicateComponents to and from a JSON object with a required string
 * beforeComponent and a required components array. Each element of the array is decoded by the
 * adapter Moshi provides for the RenamableWidget interface. fromJson reads the keys in any order
 * and skips unknown keys. It throws on an explicit null or, after the object closes, on a missing
 * key. toJson writes beforeComponent first, then components.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.nortefen.model.RenamableWidget

class TextButton_DuplicateComponentsJsonAdapter(moshi: Moshi) :
    JsonAdapter<TextButton.DuplicateComponents>() {
    private val options: JsonReader.Options = JsonReader.Options.of("beforeComponent", "components")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "beforeComponent"
    )

    /**
     * The element type must be built as a parameterized List<RenamableWidget> type, because a
     * plain List class carries no element type for Moshi to choose an element adapter.
     */
    private val listAdapter: JsonAdapter<List<RenamableWidget>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RenamableWidget::class.java
        ),
        emptySet(),
        "components"
    )

    override fun toJson(writer: JsonWriter, value_: TextButton.DuplicateComponents?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("beforeComponent")
        stringAdapter.toJson(writer, value_.beforeComponent)
        writer.name("components")
        listAdapter.toJson(writer, value_.components)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TextButton.DuplicateComponents {
        reader.beginObject()
        var beforeComponent: String? = null
        var components: List<RenamableWidget>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    beforeComponent = stringAdapter.fromJson(reader)
                    if (beforeComponent == null) {
                        throw Util.unexpectedNull(
                            "beforeComponent",
                            "beforeComponent",
                            reader
                        )
                    }
                }
                1 -> {
                    // An empty array gives an empty list, which is accepted. Only null is
                    // rejected.
                    components = listAdapter.fromJson(reader)
                    if (components == null) {
                        throw Util.unexpectedNull(
                            "components",
                            "components", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // For example, {"components":[]} with no beforeComponent passes the loop and fails here.
        if (beforeComponent == null) {
            throw Util.missingProperty(
                "beforeComponent",
                "beforeComponent", reader
            )
        }
        if (components == null) {
            throw Util.missingProperty("components", "components", reader)
        }
        return TextButton.DuplicateComponents(beforeComponent, components)
    }

    override fun toString() = buildString(52) {
        append("GeneratedJsonAdapter(TextButton.DuplicateComponents)")
    }
}
