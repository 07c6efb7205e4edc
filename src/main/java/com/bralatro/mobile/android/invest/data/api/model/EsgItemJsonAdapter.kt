/*
 * Converts EsgItem to and from a JSON object with string keys id and label and an integer key
 * value, where value maps to the Kotlin property _value. Two delegate adapters are taken from
 * Moshi once: a String adapter shared by id and label, and a primitive int adapter. fromJson fills
 * nullable locals in any key order, ignores unknown keys, and builds the item only after all three
 * are confirmed. toJson writes them in the order id, label, value.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EsgItemJsonAdapter(moshi: Moshi) : JsonAdapter<EsgItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "_value")

    override fun fromJson(reader: JsonReader): EsgItem? {
        reader.beginObject()
        var id: String? = null
        var label: String? = null
        var _value: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
                2 -> {
                    _value = intAdapter.fromJson(reader)
                    if (_value == null) {
                        // The first argument is the Kotlin property name and the second the JSON
                        // key, so the error distinguishes _value from value.
                        throw Util.unexpectedNull("_value", "value", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An empty object {} passes the loop without assigning anything, then fails here on id,
        // the first check.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (label == null) {
            throw Util.missingProperty("label", "label", reader)
        }
        if (_value == null) {
            throw Util.missingProperty("_value", "value", reader)
        }
        return EsgItem(id, label, _value)
    }

    override fun toJson(writer: JsonWriter, value: EsgItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        // The property _value goes out under the JSON key value, mirroring the read side so a
        // written item reads back with the same fields.
        writer.name("value")
        intAdapter.toJson(writer, value._value)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(")
            append("EsgItem")
            append(')')
        }
    }
}
