/*
 * Reads and writes CheckBox as a JSON object with two required strings, name and label. fromJson
 * skips unknown names and calls the constructor directly, since neither property has a default, so
 * no mask or reflection is needed; toJson writes both strings in order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CheckBoxJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckBox>() {
    /**
     * Indices 0 and 1 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "label")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CheckBox").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckBox {
        var name: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull at once; a repeated name keeps its last value.
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("name", "name", reader)
                1 -> label = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("label", "label", reader)
            }
        }
        reader.endObject()
        // An absent name or label throws missingProperty here, after the whole object is consumed.
        return CheckBox(
            name = name ?: throw missingProperty("name", "name", reader),
            label = label ?: throw missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckBox?) {
        // Null is refused; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("label")
        stringAdapter.toJson(writer, value_.label)

        writer.endObject()
    }
}
