/*
 * Reads and writes TextButton as a JSON object with the required string keys name and label and a
 * required action object. name and label share one String adapter, and the nested action is handed
 * to the adapter Moshi returns for TextButton.Action. fromJson accepts the keys in any order and
 * skips unknown keys. It throws on an explicit null and, once the object closes, on a missing key.
 * toJson always emits name, label and action in that order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextButtonJsonAdapter(moshi: Moshi) : JsonAdapter<TextButton>() {
    /**
     * Indices 0, 1 and 2 match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "label", "action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val actionAdapter: JsonAdapter<TextButton.Action> = moshi.adapter(
        TextButton.Action::class.java,
        emptySet(), "action"
    )

    override fun toJson(writer: JsonWriter, value_: TextButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TextButton {
        reader.beginObject()
        var name: String? = null
        var label: String? = null
        var action: TextButton.Action? = null
        while (reader.hasNext()) {
            // Key order in the input does not matter. For example,
            // {"label":"Go","name":"b1","action":{...}} fills the locals in that order, and the
            // checks after the loop see all three set.
            when (reader.selectName(options)) {
                 -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name", reader
                        )
                    }
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull(
                            "label",
                            "label", reader
                        )
                    }
                }
                2 -> {
                    action = actionAdapter.fromJson(reader)
                    // An explicit "action": null is rejected here, even though both fields inside
                    // Action are optional.
                    if (action == null) {
                        throw Util.unexpectedNull(
                            "action",
                            "action", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (label == null) {
            throw Util.missingProperty("label", "label", reader)
        }
        // An object with only name and label fails here. Each missing required key raises its own
        // missingProperty error.
        if (action == null) {
            throw Util.missingProperty("action", "action", reader)
        }
        return TextButton(name, label, action)
    }

    override fun toString() = buildString(32) {
        append("GeneratedJsonAdapter(TextButton)")
    }
}
