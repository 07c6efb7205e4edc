package com.bralatro.mobile.android.invest.data.api.model

import kk.JsonAdapter
import kk.JsonReader
import kk.JsonWriter
import kk.Moshi
import mk.Util

class FAQArticleDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FAQArticleDTO>() {

  /**
   * Index 0 is id, 1 is topicId and 2 is title, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "topicId", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "id")

  /**
   * topicId uses the primitive long adapter because the field is a non-null Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
    Long::class.javaPrimitiveType!!, emptySet(), "topicId")

  override fun fromJson(reader: JsonReader): FAQArticleDTO {
    var id: String? = null
    var topicId: Long? = null
    var title: String? = null

    reader.b()
    while (reader.p()) {
      when (reader.n0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.t0()
          reader.u0()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.n("id", "id", reader)
          }
        }
        1 -> {
          topicId = longAdapter.fromJson(reader)
          if (topicId == null) {
            throw Util.n("topicId", "topicId", reader)
          }
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.n("title", "title", reader)
          }
        }
      }
    }
    reader.f()
    // Missing keys are checked only after the whole object is read, so a present null fails
    // earlier in the loop.
    if (id == null) {
      throw Util.h("id", "id", reader)
    }
    if (topicId == null) {
      throw Util.h("topicId", "topicId", reader)
    }
    if (title == null) {
      throw Util.h("title", "title", reader)
    }
    // Named arguments make the argument order here independent of the constructor's parameter
    // order.
    return FAQArticleDTO(id = id, title = title, topicId = topicId)
  }

  override fun toJson(
    writer: JsonWriter,
    value_: FAQArticleDTO?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.r("id")
    stringAdapter.toJson(writer, value_.id)
    writer.r("topicId")
    longAdapter.toJson(writer, value_.topicId)
    writer.r("title")
    stringAdapter.toJson(writer, value_.title)
    writer.j()
  }

  override fun toString(): String {
    // 21 + 13 + 1 = 35 characters, the exact length of the result.
    return buildString(35) {
      append("GeneratedJsonAdapter(")
        .append("FAQArticleDTO")
        .append(')')
    }
  }
}
