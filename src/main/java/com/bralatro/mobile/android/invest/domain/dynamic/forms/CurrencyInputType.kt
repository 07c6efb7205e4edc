/*
 * InputType for currency entry, carrying one required currency code string.
 */
package com.bralatro.mobile.android.invest.domain.dynamic.forms

import com.squareup.moshi.JsonClass
import com.bralatro.mobile.android.invest.domain.dynamic.forms.InputType

@JsonClass(generateAdapter = true)
internal data class CurrencyInputType(
    val currencyCode: String
) : InputType
