/*
 * Converts AssetTab to and from a JSON object with the keys id, label and legacy. A String adapter
 * handles both text fields and a Boolean adapter handles the flag. Reading puts each field into a
 * nullable local and builds the object only after the whole JSON object has been consumed.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetTabJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetTab>() {
    /**
     * The order of these keys fixes the indexes 0, 1 and 2 matched in fromJson, so reordering one
     * means reordering the other.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "label", "legacy")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "legacy")

    override fun fromJson(reader: JsonReader): AssetTab {
        var id: String? = null
        var label: String? = null
        var legacy: Boolean? = null

        // Keys may come in any order, and a repeated key overwrites the earlier one: two "id"
        // entries keep the second.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> label =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)

                2 -> legacy =
                    booleanAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull("legacy", "legacy", reader)

                -1 -> {
                    // selectName does not consume an unknown name, so the name and then its value
                    // are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null and fails here with the property and
        // JSON names, while an explicit JSON null already failed inside the loop.
        return AssetTab(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            legacy = legacy ?: throw Util.missingProperty("legacy", "legacy", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AssetTab?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("legacy")
        booleanAdapter.toJson(writer, value.legacy)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of the text: 21 characters for GeneratedJsonAdapter( plus 8
     * for AssetTab plus the closing parenthesis.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(AssetTab)") }
}
