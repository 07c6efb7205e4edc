/*
 * A list of pages paired with an optional condition from JSON.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Branch(
    val pages: List<Page>,
    val condition: Condition?
)
