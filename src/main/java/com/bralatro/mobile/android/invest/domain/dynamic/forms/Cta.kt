/*
 * A call-to-action with a title; the JSON key isEnabled maps to conditions, which default to null
 * when absent.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cta(
    val title: String,
    @Json(name = "isEnabled") val conditions: List<Condition>? = null
) {
    companion object {
        val EMPTY = Cta(
            title = "",
            conditions = emptyList()
        )
    }
}
