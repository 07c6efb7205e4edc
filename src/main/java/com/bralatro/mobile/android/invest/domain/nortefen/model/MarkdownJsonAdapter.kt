/*
 * Converts Markdown widgets to and from JSON objects with the keys name and body, both handled by
 * one non-null string adapter. name is the first constructor parameter and has a default, so
 * fromJson tracks it in bit 0 of a mask. With name present, fromJson calls the constructor
 * directly; without it, the reflective default-argument constructor supplies "Markdown". body is
 * required in both paths.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarkdownJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Markdown>() {
    /**
     * 21 prefix characters, 8 for Markdown and 1 for the closing parenthesis make 30.
     */
    override fun toString() = buildString(capacity = 30) {
            append("GeneratedJsonAdapter(").append("Markdown").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("name", "body")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "name")

    @Volatile
    private var cachedConstructor: Constructor<Markdown>? = null

    override fun fromJson(reader: JsonReader): Markdown {
        var name: String? = null
        var body: String? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                    // Clears bit 0 (value 1), so -1 becomes -2, marking name as supplied.
                    mask0 = mask0 and -2
                }
                1 -> {
                    body = stringAdapter.fromJson(reader)
                    if (body == null) throw Util.unexpectedNull("body", "body", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"body":"x"} keeps mask0 at -1, so the else branch passes name as null with bit
        // 0 set and the result has the name "Markdown".
        if (mask0 == -2) {
            if (body == null) throw Util.missingProperty("body", "body", reader)
            return Markdown(name as String, body)
        } else {
            val localConstructor = cachedConstructor ?: Markdown::class.java.getDeclaredConstructor(
                kotlin.String::class.java, kotlin.String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }

            if (body == null) throw Util.missingProperty("body", "body", reader)

            return localConstructor.newInstance(
                        name, body, mask0, null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value: Markdown?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.endObject()
    }
}
