/*
 * Holds the single Stack that is read from or written under the JSON stack key.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sheet(
    val stack: Stack
)
