/*
 * Pairs an account id with a type string; both are required.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AccountQualifierDTO(
  public val accountId: String,
  public val type: String
)
