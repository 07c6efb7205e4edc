/*
 * Immutable username and password pair, with a Moshi JSON adapter generated through its
 * annotation.
 */
package com.bralatro.mobile.android.invest.domain.login.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCredentials(val username: String, val password: String)
