package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "userInfo" fills userUsTaxForm, not a same-named field.
 */
@JsonClass(generateAdapter = true)
data class UserInfoUsTaxStatusWrapper(
    @Json(name = "userInfo")
    val userUsTaxForm: UserUsTaxForm
)
