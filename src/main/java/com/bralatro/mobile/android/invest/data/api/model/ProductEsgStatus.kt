/*
 * Holds an ESG status block. Status, title and body are required, while footer, both icon URLs and
 * the components list may be null.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.squareup.moshi.JsonClass
import app.model.StatusIndicator

@JsonClass(generateAdapter = true)
data class ProductEsgStatus(
    val status: StatusIndicator,
    val title: String,
    val body: String,
    val footer: String?,
    val iconUrl: String?,
    val iconOverlayUrl: String?,
    val components: List<PrileLin>?
)
