/*
 * Plain url and title pair; Moshi handles it through DocumentJsonAdapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Document(
    val url: String,
    val title: String
)
