/*
 * Pairs a non-null Long id with a non-null String name for Moshi.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FAQTopicDTO(
  val id: Long,
  val name: String
)
