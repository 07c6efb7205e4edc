/*
 * Three non-null fields (id, topicId, title) mapped by FAQArticleDTOJsonAdapter.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FAQArticleDTO(
  val id: String,
  val topicId: Long,
  val title: String
)
