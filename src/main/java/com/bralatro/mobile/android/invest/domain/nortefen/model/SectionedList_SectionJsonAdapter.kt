/*
 * Converts SectionedList.Section to and from a JSON object with title and rows keys. fromJson
 * hands title to a string adapter and rows to a list adapter that Moshi builds over the Row type.
 * It then picks a constructor with a one-bit mask: if title was seen, it makes the direct call; if
 * title was absent, it uses a cached reflective constructor that fills in the declared default.
 * rows is required on both paths.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import kotlin.collections.List
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SectionedList_SectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionedList.Section>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "rows")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val listOfRowAdapter: JsonAdapter<List<SectionedList.Row>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SectionedList.Row::class.java),
        emptySet(), "rows")

    /**
     * Kept after the first lookup, so later sections that omit title reuse it instead of
     * reflecting again.
     */
    @Volatile
    private var constructorRef: Constructor<SectionedList.Section>? = null

    override fun fromJson(reader: JsonReader): SectionedList.Section {
        var title: String? = null
        var rows: List<SectionedList.Row>? = null
        // A set bit marks a property with a default value that was not read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // No null check here: whatever the adapter returns, including null, is stored
                    // and counts as read, so the default is not applied.
                    title = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> rows = this.listOfRowAdapter.fromJson(reader) ?: throw unexpectedNull("rows", "rows", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 and not 1 is -2, so title was present, possibly null, and is passed as is.
        if (mask0 == -2) {
            return SectionedList.Section(title, rows ?: throw missingProperty("rows",
                "rows", reader))
        } else {
            val localConstructor: Constructor<SectionedList.Section> = this.constructorRef
                ?: SectionedList.Section::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Here the mask is still -1, so the constructor sees bit 0 set and uses the default
            // title in place of the null passed.
            return localConstructor.newInstance(title, rows ?: throw missingProperty("rows",
                "rows", reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SectionedList.Section?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("rows")
        this.listOfRowAdapter.toJson(writer, value_.rows)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SectionedList.Section)"
}
