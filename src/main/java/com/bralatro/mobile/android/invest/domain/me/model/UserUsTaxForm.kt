/*
 * Holds a TaxFormType read from the JSON key "formName" rather than from taxForm.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import invest.tax.TaxFormType

@JsonClass(generateAdapter = true)
data class UserUsTaxForm(
    @Json(name = "formName")
    val taxForm: TaxFormType
)
