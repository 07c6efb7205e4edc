package com.bralatro.mobile.android.invest.data.api.model

import kk.JsonAdapter
import kk.JsonReader
import kk.JsonWriter
import kk.Moshi
import kk.Types
import mk.Util

class FAQArticlesListDTOJsonAdapter constructor(
    moshi: Moshi
  ) : JsonAdapter<FAQArticlesListDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articles")

    /**
     * List<FAQArticleDTO> is built with Types.newParameterizedType, which carries the element type
     * for the list adapter.
     */
    private val listAdapter: JsonAdapter<List<FAQArticleDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, FAQArticleDTO::class.java), emptySet(), "articles")

    /**
     * An empty JSON array yields an empty list and passes. Only a null or missing articles key
     * fails.
     */
    override fun fromJson(reader: JsonReader): FAQArticlesListDTO {
      var articles: List<FAQArticleDTO>? = null
      reader.b()
      while (reader.p()) {
        when (reader.n0(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.t0()
            reader.u0()
          }
          0 -> {
            articles = listAdapter.fromJson(reader)
            if (articles == null) {
              throw Util.n("articles", "articles", reader)
            }
          }
        }
      }
      reader.f()
      if (articles == null) {
        throw Util.h("articles", "articles", reader)
      }
      return FAQArticlesListDTO(articles)
    }

    override fun toJson(writer: JsonWriter,
        value_: FAQArticlesListDTO?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.b()
      writer.r("articles")
      listAdapter.toJson(writer, value_.articles)
      writer.j()
    }

    override fun toString(): String {
      // 21 + 18 + 1 = 40 characters, the exact length of the result.
      return buildString(40) {
        append("GeneratedJsonAdapter(")
        .append("FAQArticlesListDTO")
        .append(')')
      }
    }
}
