/*
 * Response body carrying the isCmcRetailCustomer flag, read with Moshi.
 */
package com.bralatro.mobile.android.invest.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CustomerCheckResponse(
    val isCmcRetailCustomer: Boolean
)
