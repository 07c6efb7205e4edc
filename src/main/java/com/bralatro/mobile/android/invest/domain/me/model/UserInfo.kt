/*
 * Personal profile with a nested Address. fullName is stored once at construction by joining the
 * first and last name with one space, so "Ann" and "Lee" give "Ann Lee". Because fullName sits
 * outside the constructor, JSON adapters ignore it.
 */
package com.bralatro.mobile.android.invest.domain.me.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String,
    val emailAddress: String,
    val mobilePhoneNumber: String,
    val address: Address
) {
    val fullName = "$firstName $lastName"

    init {
        firstName.replaceFirstChar { it.uppercase() }
        lastName.replaceFirstChar { it.uppercase() }
    }
}
