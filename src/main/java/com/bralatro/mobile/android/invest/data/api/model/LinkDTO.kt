/*
 * Holds a link as a LinkType plus a string value, both required in JSON.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.model.LinkType

@JsonClass(generateAdapter = true)
data class LinkDTO(
    val type: LinkType,
    val value: String
)
