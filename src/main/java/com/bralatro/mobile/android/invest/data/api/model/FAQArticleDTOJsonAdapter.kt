/*
 * Maps JSON objects to FAQArticleDTO and back with Moshi. One String adapter serves id and title,
 * and a primitive long adapter serves topicId. fromJson fills three nullable locals as keys arrive
 * in any order, rejects explicit nulls inside the loop and missing keys after endObject, and then
 * builds the DTO. toJson writes id, topicId and title in that order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FAQArticleDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FAQArticleDTO>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "topicId", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "id")

  /**
   * Requests the primitive long type. javaPrimitiveType is non-null for Long, so the !! does not
   * throw.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
    Long::class.javaPrimitiveType!!, emptySet(), "topicId")

  override fun fromJson(reader: JsonReader): FAQArticleDTO {
    var id: String? = null
    // Boxed so that null can mean "not seen yet", distinct from a real topicId of 0.
    var topicId: Long? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          topicId = longAdapter.fromJson(reader)
          if (topicId == null) {
            throw Util.unexpectedNull("topicId", "topicId", reader)
          }
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in field order, so when several are absent the error names id
    // first, then topicId, then title.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (topicId == null) {
      throw Util.missingProperty("topicId", "topicId", reader)
    }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    // Named arguments make this order independent of the constructor's parameter order.
    return FAQArticleDTO(id = id, title = title, topicId = topicId)
  }

  override fun toJson(
    writer: JsonWriter,
    value_: FAQArticleDTO?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("topicId")
    longAdapter.toJson(writer, value_.topicId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String {
    // 35 is 21 prefix characters, 13 for FAQArticleDTO and 1 for the closing parenthesis.
    return buildString(35) {
      append("GeneratedJsonAdapter(")
        .append("FAQArticleDTO")
        .append(')')
    }
  }
}
