/*
 * Holds one Boolean flag; Moshi serializes it through DismissWidgetRequestJsonAdapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DismissWidgetRequest(
    val dismissed: Boolean
)
