/*
 * Single flag for the user's US tax declaration status, JSON-mapped by Moshi.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxFormUserStatus(val hasValidUsTaxDeclaration: Boolean)
