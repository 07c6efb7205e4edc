/*
 * Holds an account tab's id and label, both required when decoded.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountTab(
    val id: String,
    val label: String,
)
