/*
 * Maps a JSON object with "url" and "title" strings to a Document and back. Both keys are required
 * and must be non-null. Any other keys are skipped, and a repeated key keeps its last value.
 * toJson writes url then title, the same order as the options list.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DocumentJsonAdapter(moshi: Moshi) : JsonAdapter<Document>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "title")
    /**
     * One String adapter serves both fields because neither carries a qualifier annotation. The
     * "url" argument labels Moshi's lookup; it does not decide which JSON key is read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(Document)"

    override fun fromJson(reader: JsonReader): Document {
        reader.beginObject()
        var url: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = this.stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys absent, url is reported first; an empty-string url or title still passes
        // these checks.
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        } else if (title != null) {
            return Document(url, title)
        } else {
            throw Util.missingProperty("title", "title", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: Document?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
