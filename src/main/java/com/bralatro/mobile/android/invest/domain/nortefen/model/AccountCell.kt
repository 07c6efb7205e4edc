/*
 * Moshi-serializable widget model for WidgetIdentity where type defaults to "accountCell", badge,
 * url and button may be null, and every other property is required.
 */
package com.bralatro.mobile.android.invest.domain.nortefen.model

import com.squareup.moshi.JsonClass
import app.nortefen.model.WidgetIdentity

@JsonClass(generateAdapter = true)
data class AccountCell(
    override val id: String,
    override val type: String = "accountCell",
    val name: String,
    val icon: Icon,
    val balance: String,
    val badge: Badge?,
    val enabled: Boolean,
    val url: String?,
    val button: Button?
) : WidgetIdentity
