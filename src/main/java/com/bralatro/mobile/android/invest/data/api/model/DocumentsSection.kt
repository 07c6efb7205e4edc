/*
 * A titled group of Document entries; the list may be empty.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentsSection(
    val sectionTitle: String,
    val documents: List<Document>
)
