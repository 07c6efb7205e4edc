/*
 * Converts Padding to and from JSON objects with the keys left, right, top and bottom, using one
 * WidgetSize adapter for all four sides. No Padding parameter has a default, so fromJson needs no
 * bitmask or reflective constructor. It reads keys in any order, skips unknown ones, and once the
 * object closes requires every side before calling the constructor. toJson always writes the sides
 * in left, right, top, bottom order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import app.nortefen.model.WidgetSize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaddingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Padding>() {
    /**
     * 21 prefix characters, 7 for Padding and 1 for the closing parenthesis give 29.
     */
    override fun toString() = buildString(capacity = 29) {
            append("GeneratedJsonAdapter(").append("Padding").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("left", "right", "top", "bottom")

    /**
     * One adapter serves all four sides because they share the WidgetSize type.
     */
    private val paddingAdapter: JsonAdapter<WidgetSize> =
        moshi.adapter(WidgetSize::class.java, emptySet(), "left")

    override fun fromJson(reader: JsonReader): Padding {
        var left: WidgetSize? = null
        var right: WidgetSize? = null
        var top: WidgetSize? = null
        var bottom: WidgetSize? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    left = paddingAdapter.fromJson(reader)
                    // An explicit JSON null raises unexpectedNull here, while an absent key is
                    // caught later as missingProperty.
                    if (left == null) throw Util.unexpectedNull("left", "left", reader)
                }
                1 -> {
                    right = paddingAdapter.fromJson(reader)
                    if (right == null) throw Util.unexpectedNull("right", "right", reader)
                }
                2 -> {
                    top = paddingAdapter.fromJson(reader)
                    if (top == null) throw Util.unexpectedNull("top", "top", reader)
                }
                3 -> {
                    bottom = paddingAdapter.fromJson(reader)
                    if (bottom == null) throw Util.unexpectedNull("bottom", "bottom", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in left, right, top, bottom order, so when several sides are absent the
        // error names the first of them.
        if (left == null) throw Util.missingProperty("left", "left", reader)
        if (right == null) throw Util.missingProperty("right", "right", reader)
        if (top == null) throw Util.missingProperty("top", "top", reader)
        if (bottom == null) throw Util.missingProperty("bottom", "bottom", reader)
        return Padding(left, right, top, bottom)
    }

    override fun toJson(writer: JsonWriter, value: Padding?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("left")
        paddingAdapter.toJson(writer, value.left)
        writer.name("right")
        paddingAdapter.toJson(writer, value.right)
        writer.name("top")
        paddingAdapter.toJson(writer, value.top)
        writer.name("bottom")
        paddingAdapter.toJson(writer, value.bottom)
        writer.endObject()
    }
}
