/*
 * Wraps a non-null list of FAQArticleDTO under the JSON key articles.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FAQArticlesListDTO(
  val articles: List<FAQArticleDTO>
)
