/*
 * Reads and writes FAQArticlesListDTO, whose only key, articles, holds a JSON array. Moshi builds
 * the list adapter from a List<FAQArticleDTO> type, and that adapter decodes each element with the
 * adapter Moshi finds for FAQArticleDTO. This class handles only the wrapping object, unknown keys
 * and the required check.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FAQArticlesListDTOJsonAdapter constructor(
    moshi: Moshi
  ) : JsonAdapter<FAQArticlesListDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articles")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val listAdapter: JsonAdapter<List<FAQArticleDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, FAQArticleDTO::class.java), emptySet(), "articles")

    override fun fromJson(reader: JsonReader): FAQArticlesListDTO {
      var articles: List<FAQArticleDTO>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            articles = listAdapter.fromJson(reader)
            // An empty array passes, since only a null list is rejected. A JSON null fails here,
            // and a missing key fails after endObject.
            if (articles == null) {
              throw Util.unexpectedNull("articles", "articles", reader)
            }
          }
        }
      }
      reader.endObject()
      if (articles == null) {
        throw Util.missingProperty("articles", "articles", reader)
      }
      return FAQArticlesListDTO(articles)
    }

    override fun toJson(writer: JsonWriter,
        value_: FAQArticlesListDTO?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("articles")
      listAdapter.toJson(writer, value_.articles)
      writer.endObject()
    }

    override fun toString(): String {
      // 40 is 21 prefix characters, 18 for FAQArticlesListDTO and 1 for the closing parenthesis.
      return buildString(40) {
        append("GeneratedJsonAdapter(")
        .append("FAQArticlesListDTO")
        .append(')')
      }
    }
}
