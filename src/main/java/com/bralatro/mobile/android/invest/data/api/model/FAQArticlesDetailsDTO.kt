/*
 * FAQArticleDTO's three fields plus a non-null body, all required when parsed.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FAQArticlesDetailsDTO(
  val id: String,
  val topicId: Long,
  val title: String,
  val body: String
)
