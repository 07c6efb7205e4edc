/*
 * Holds a UserInfo read from the JSON key "userInfo"; Moshi generates its adapter.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoWrapperDTO(
    val userInfo: UserInfo
)
