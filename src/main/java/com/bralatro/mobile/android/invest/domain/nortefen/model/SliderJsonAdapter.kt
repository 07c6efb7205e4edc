/*
 * Converts Slider to and from a JSON object with eight keys. name, start, end and default are
 * required: an explicit null fails with unexpectedNull inside the loop, and a missing key fails
 * with missingProperty when the constructor arguments are built. header, title, numberOfDecimals
 * and suffix are optional and stay null when absent or null. Slider declares no defaults, so the
 * constructor is called directly with no mask. toJson writes all eight keys in the same order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SliderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Slider>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "start", "end", "default", "header", "title", "numberOfDecimals", "suffix")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Shared by start, end and default; the elvis check after each read is what makes all three
     * required.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
        emptySet(), "start")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "header")

    /**
     * The boxed Integer type is requested because numberOfDecimals is nullable in Slider.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "numberOfDecimals")

    override fun fromJson(reader: JsonReader): Slider {
        var name: String? = null
        var start: Float? = null
        // end and default are held in endPoint and defaultValue, while the JSON keys stay end and
        // default.
        var endPoint: Float? = null
        var defaultValue: Float? = null
        var header: String? = null
        var title: String? = null
        var numberOfDecimals: Int? = null
        var suffix: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("name",
                    "name", reader)
                1 -> start = this.floatAdapter.fromJson(reader) ?: throw unexpectedNull("start",
                    "start", reader)
                2 -> endPoint = this.floatAdapter.fromJson(reader) ?: throw unexpectedNull("end",
                    "end", reader)
                3 -> defaultValue = this.floatAdapter.fromJson(reader) ?: throw unexpectedNull("default",
                    "default", reader)
                // No null check for the optional fields: a null value and an absent key both leave
                // header null, and the same holds for the three lines below.
                4 -> header = this.nullableStringAdapter.fromJson(reader)
                5 -> title = this.nullableStringAdapter.fromJson(reader)
                6 -> numberOfDecimals = this.nullableIntAdapter.fromJson(reader)
                7 -> suffix = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required values are checked in argument order, so with both name and start missing,
        // the error reports name.
        return Slider(name ?: throw missingProperty("name", "name",
            reader), start ?: throw missingProperty("start", "start",
            reader), endPoint ?: throw missingProperty("end", "end",
            reader), defaultValue ?: throw missingProperty("default",
            "default", reader), header, title, numberOfDecimals, suffix)
    }

    override fun toJson(writer: JsonWriter, value_: Slider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("start")
        this.floatAdapter.toJson(writer, value_.start)
        writer.name("end")
        this.floatAdapter.toJson(writer, value_.end)
        writer.name("default")
        this.floatAdapter.toJson(writer, value_.default)
        writer.name("header")
        this.nullableStringAdapter.toJson(writer, value_.header)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("numberOfDecimals")
        this.nullableIntAdapter.toJson(writer, value_.numberOfDecimals)
        writer.name("suffix")
        this.nullableStringAdapter.toJson(writer, value_.suffix)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Slider)"
}
