/*
 * Reads and writes a DocumentsSection as an object with a "sectionTitle" string and a "documents"
 * array. Moshi's List adapter handles the array and decodes each element with the adapter Moshi
 * resolves for Document, so one bad entry fails the whole section. Keys may come in any order and
 * unknown ones are skipped. Both keys must be present and non-null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DocumentsSectionJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentsSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sectionTitle", "documents")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sectionTitle")
    /**
     * Types.newParameterizedType builds the List<Document> type at runtime, because a plain class
     * literal cannot carry the element type.
     */
    private val documentsAdapter: JsonAdapter<List<Document>> = moshi.adapter(Types.newParameterizedType(List::class.java, Document::class.java), emptySet(), "documents")

    override fun toString(): String = "GeneratedJsonAdapter(DocumentsSection)"

    override fun fromJson(reader: JsonReader): DocumentsSection {
        reader.beginObject()
        var sectionTitle: String? = null
        var documents: List<Document>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sectionTitle = this.stringAdapter.fromJson(reader)
                    if (sectionTitle == null) {
                        throw Util.unexpectedNull("sectionTitle", "sectionTitle", reader)
                    }
                }
                1 -> {
                    // An empty array [] gives an empty list, which is accepted.
                    documents = this.documentsAdapter.fromJson(reader)
                    if (documents == null) {
                        throw Util.unexpectedNull("documents", "documents", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"documents": []} the title check fires first and reports sectionTitle as missing.
        if (sectionTitle == null) {
            throw Util.missingProperty("sectionTitle", "sectionTitle", reader)
        } else if (documents != null) {
            return DocumentsSection(sectionTitle, documents)
        } else {
            throw Util.missingProperty("documents", "documents", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: DocumentsSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionTitle")
        this.stringAdapter.toJson(writer, value.sectionTitle)
        writer.name("documents")
        // Each element is written with the Document adapter, giving url then title for each entry.
        this.documentsAdapter.toJson(writer, value.documents)
        writer.endObject()
    }
}
