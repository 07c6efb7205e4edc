package com.bralatro.mobile.android.invest.data.session

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Fields of a decoded token body. exp, env and featureFlags are required, and the other three may
 * be absent or null. Parcelable lets it pass between Android components.
 */
@JsonClass(generateAdapter = true)
@Parcelize
/**
 * @property expiredAt is the expiry time of the token.
 * @property personId is the user identifier.
 * @property env is environment code.
 * @property featureFlags is list of enabled features.
 * @property pricePlan is the price plan of the user.
 * @property pendingPricePlan is the pending price plan of the user.
 */
data class JwtPayload(
  @Json(name = "exp")
  val expiredAt: Long,
  @Json(name = "personId")
  val personId: String?,
  @Json(name = "env")
  val env: String,
  @Json(name = "featureFlags")
  val featureFlags: List<String>,
  @Json(name = "pricePlan")
  val pricePlan: String?,
  @Json(name = "pendingPricePlan")
  val pendingPricePlan: String?
) : Parcelable
