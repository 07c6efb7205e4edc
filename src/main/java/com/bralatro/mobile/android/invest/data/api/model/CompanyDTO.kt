/*
 * Holds a company's description and website text, both required strings.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyDTO(
    val description: String,
    val website: String,
)
