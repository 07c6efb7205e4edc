/*
 * Converts LinkToPopup values to and from JSON objects with the keys id, type and label. One
 * shared string adapter reads and writes all three as strings. fromJson scans the object once and
 * records in a bitmask whether type was present. If it was, fromJson calls the three-argument
 * constructor directly; if not, it calls the Kotlin default-argument constructor, found by
 * reflection and cached, so the default for type applies. toJson writes all three keys in a fixed
 * order.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkToPopupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinkToPopup>() {
    /**
     * Capacity is the exact length: 21 characters for the prefix, 11 for the class name and 1 for
     * the closing parenthesis give 33.
     */
    override fun toString() = buildString(capacity = 33) {
            append("GeneratedJsonAdapter(").append("LinkToPopup").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "label")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "id")

    @Volatile
    private var cachedConstructor: Constructor<LinkToPopup>? = null

    override fun fromJson(reader: JsonReader): LinkToPopup {
        var id: String? = null
        var type: String? = null
        var label: String? = null
        // Each set bit tells the default-argument constructor to use the default for that
        // parameter, so -1 starts with every parameter defaulted.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                    // Clears bit 1 (value 2), the second constructor parameter, so -1 becomes -3
                    // and type is taken from the JSON.
                    mask0 = mask0 and -3
                }
                2 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) throw Util.unexpectedNull("label", "label", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -3 means type was read, and the cast below holds because the mask only changes after a
        // non-null type; with no type key the mask stays -1 and the else branch runs.
        if (mask0 == -3) {
            if (id == null) throw Util.missingProperty("id", "id", reader)
            if (label == null) throw Util.missingProperty("label", "label", reader)
            return LinkToPopup(id, type as String, label)
        } else {
            // The reflective lookup happens once per adapter; @Volatile publishes the stored
            // constructor to other threads, and a race only repeats an equivalent lookup.
            val localConstructor = cachedConstructor ?: LinkToPopup::class.java.getDeclaredConstructor(
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }

            if (id == null) throw Util.missingProperty("id", "id", reader)
            if (label == null) throw Util.missingProperty("label", "label", reader)

            return localConstructor.newInstance(
                        id, type, label, mask0, null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value: LinkToPopup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}
