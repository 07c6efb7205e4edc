/*
 * Converts a JSON object with "documentType", "contentType" and "content" into a
 * DocumentResponseDTO and back. The enum field goes through the adapter Moshi supplies for
 * DocumentType, and both text fields share one String adapter. fromJson collects the three values
 * in any key order and skips unknown keys, then checks that each was present before constructing
 * the object. toJson writes them back in the fixed order documentType, contentType, content.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.data.api.model.DocumentResponseDTO.DocumentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DocumentResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentResponseDTO>() {
    /**
     * selectName returns index 0, 1 or 2 in this order, and those indexes drive the when branches;
     * adding a key means adding a branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("documentType", "contentType", "content")
    private val documentTypeAdapter: JsonAdapter<DocumentType> = moshi.adapter(DocumentType::class.java, emptySet(), "documentType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentType")

    override fun toString(): String = "GeneratedJsonAdapter(DocumentResponseDTO)"

    override fun fromJson(reader: JsonReader): DocumentResponseDTO {
        reader.beginObject()
        var documentType: DocumentType? = null
        var contentType: String? = null
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A string that is not a DocumentType constant name, such as "PDF", makes the
                    // enum adapter throw before the null check is reached.
                    documentType = this.documentTypeAdapter.fromJson(reader)
                    if (documentType == null) {
                        throw Util.unexpectedNull("documentType", "documentType", reader)
                    }
                }
                1 -> {
                    contentType = this.stringAdapter.fromJson(reader)
                    if (contentType == null) {
                        throw Util.unexpectedNull("contentType", "contentType", reader)
                    }
                }
                2 -> {
                    content = this.stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in declaration order, so {"content": "x"} fails on
        // documentType first.
        if (documentType == null) {
            throw Util.missingProperty("documentType", "documentType", reader)
        } else if (contentType == null) {
            throw Util.missingProperty("contentType", "contentType", reader)
        } else if (content != null) {
            return DocumentResponseDTO(documentType, contentType, content)
        } else {
            throw Util.missingProperty("content", "content", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: DocumentResponseDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documentType")
        // The enum is written as its constant name, so URL becomes "URL".
        this.documentTypeAdapter.toJson(writer, value.documentType)
        writer.name("contentType")
        this.stringAdapter.toJson(writer, value.contentType)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
