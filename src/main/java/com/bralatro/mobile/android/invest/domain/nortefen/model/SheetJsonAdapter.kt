/*
 * Converts Sheet to and from a JSON object with one required stack key, and delegates the nested
 * object to the Stack adapter that Moshi supplies. Unknown keys are skipped. An explicit null
 * stack fails with unexpectedNull, and an absent one fails with missingProperty once the object is
 * closed.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SheetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Sheet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stack")

    private val stackAdapter: JsonAdapter<Stack> = moshi.adapter(Stack::class.java,
        emptySet(), "stack")

    override fun fromJson(reader: JsonReader): Sheet {
        var stack: Stack? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> stack = this.stackAdapter.fromJson(reader) ?: throw unexpectedNull("stack",
                    "stack", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Sheet(stack ?: throw missingProperty("stack", "stack", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Sheet?) {
        // A null Sheet is rejected here rather than written as JSON null; wrapping the adapter
        // with nullSafe() is how a caller allows it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stack")
        this.stackAdapter.toJson(writer, value_.stack)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Sheet)"
}
