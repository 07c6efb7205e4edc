/*
 * Converts SectionedList.Row to and from a JSON object whose value and label keys both hold
 * strings. fromJson accepts the keys in any order and skips unknown ones. It rejects an explicit
 * null with unexpectedNull and a missing key with missingProperty. toJson writes value and then
 * label, and refuses a null Row.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SectionedList_RowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionedList.Row>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "label")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "value")

    /**
     * Neither property has a default here, so the constructor is called directly, with no mask and
     * no reflection.
     */
    override fun fromJson(reader: JsonReader): SectionedList.Row {
        var value: String? = null
        var label: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> value = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
                1 -> label = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label", reader)
                -1 -> {
                    // An unknown key is consumed whole, name and value, so a nested value does not
                    // leave the reader mid-structure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SectionedList.Row(value ?: throw missingProperty("value__", "value", reader),
            label ?: throw missingProperty("label", "label", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SectionedList.Row?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.name("label")
        this.stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SectionedList.Row)"
}
