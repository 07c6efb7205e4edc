/*
 * Bundles a document type, a content-type string and the content; all three are required.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentResponseDTO(
    val documentType: DocumentType,
    val contentType: String,
    val content: String
) {
    /**
     * With no adapter of its own, Moshi's enum adapter matches the constant names and rejects any
     * other string.
     */
    @JsonClass(generateAdapter = false)
    enum class DocumentType(private val type: String) {
        URL("URL"),
        DOCUMENT("DOCUMENT")
    }
}
