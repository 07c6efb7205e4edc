/*
 * Converts DatePicker to and from a JSON object. fromJson collects each known key into a local,
 * skips unknown ones, and then builds the object. No mask is needed because no parameter has a
 * default. Four string fields are required and defaultDate alone is nullable. toJson writes all
 * five keys in a fixed order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DatePickerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DatePicker>() {
    /**
     * The index of each name is the branch number in fromJson, so this order and the when cases
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "maximumDate",
            "minimumDate", "defaultDate", "style")

    /**
     * Reused for name, maximumDate, minimumDate and style. Each of these fails with unexpectedNull
     * when the JSON holds null.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Lets defaultDate keep a JSON null as null instead of failing.
     */
    private val defaultDateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "defaultDate")

    /**
     * An empty object {} throws missingProperty for "name" first, because name is checked first in
     * the constructor call below.
     */
    override fun fromJson(reader: JsonReader): DatePicker {
        var name: String? = null
        var maximumDate: String? = null
        var minimumDate: String? = null
        var defaultDate: String? = null
        var style: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)

                1 -> maximumDate = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maximumDate",
                            "maximumDate", reader)

                2 -> minimumDate = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimumDate",
                            "minimumDate", reader)

                // Absent or null both leave defaultDate null.
                3 -> defaultDate = defaultDateAdapter.fromJson(reader)
                4 -> style = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                            "style", reader)

                -1 -> {
                    // Unknown keys are dropped with their values so the remaining keys still
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked after the whole object has been read, so a missing key is
        // reported only once the object's end is reached.
        return DatePicker(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                maximumDate = maximumDate ?: throw Util.missingProperty("maximumDate",
                        "maximumDate", reader),
                minimumDate = minimumDate ?: throw Util.missingProperty("minimumDate",
                        "minimumDate", reader),
                defaultDate = defaultDate,
                style = style ?: throw Util.missingProperty("style", "style", reader)
        )
    }

    /**
     * Null is rejected here; use nullSafe() to write a nullable DatePicker.
     */
    override fun toJson(writer: JsonWriter, value: DatePicker?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("maximumDate")
        nameAdapter.toJson(writer, value.maximumDate)
        writer.name("minimumDate")
        nameAdapter.toJson(writer, value.minimumDate)
        writer.name("defaultDate")
        defaultDateAdapter.toJson(writer, value.defaultDate)
        writer.name("style")
        nameAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DatePicker)"
    }
}
