/*
 * Bundles an optional Form, an optional FormCompletion used as successMessage, and an optional
 * ImpressionEvent.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicFormResponse(
    val form: Form?,
    val successMessage: FormCompletion?,
    val impressionEvent: ImpressionEvent?
)
