/*
 * Wraps a required list of EsgItem entries under the JSON key items.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SolreDorWrapper(
    val items: List<EsgItem>
)
