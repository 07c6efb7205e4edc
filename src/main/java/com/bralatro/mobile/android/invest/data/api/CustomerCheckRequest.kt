/*
 * Request body carrying the email address to check, serialized with Moshi.
 */
package com.bralatro.mobile.android.invest.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CustomerCheckRequest(
    val email: String
)
