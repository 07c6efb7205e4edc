/*
 * Converts FAQArticlesDetailsDTO to and from JSON with Moshi. It matches the plain article adapter
 * except for a fourth required string, body. fromJson collects all four fields from keys in any
 * order, skips names outside options, and constructs the DTO only once each field is known to be
 * non-null. toJson writes id, topicId, title and body in that order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FAQArticlesDetailsDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FAQArticlesDetailsDTO>() {

  /**
   * The index in this list is what selectName returns, so body is case 3 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "topicId", "title", "body")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
    Long::class.javaPrimitiveType!!, emptySet(), "topicId")

  /**
   * Each field fails either as a present JSON null, inside the loop, or as a missing key, after
   * reader.endObject().
   */
  override fun fromJson(reader: JsonReader): FAQArticlesDetailsDTO {
    var id: String? = null
    // Boxed Long? so that an absent key can be told apart from a topicId of 0.
    var topicId: Long? = null
    var title: String? = null
    var body: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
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
        3 -> {
          body = stringAdapter.fromJson(reader)
          if (body == null) {
            throw Util.unexpectedNull("body", "body", reader)
          }
        }
      }
    }
    reader.endObject()
    // Checks run in field order, so an object lacking both title and body reports title.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (topicId == null) {
      throw Util.missingProperty("topicId", "topicId", reader)
    }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    if (body == null) {
      throw Util.missingProperty("body", "body", reader)
    }
    // Named arguments, so listing body before topicId does not change which value fills which
    // parameter.
    return FAQArticlesDetailsDTO(id = id, title = title, body = body, topicId = topicId)
  }

  override fun toJson(
    writer: JsonWriter,
    value_: FAQArticlesDetailsDTO?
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
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  override fun toString(): String {
    // 43 is 21 prefix characters, 21 for FAQArticlesDetailsDTO and 1 for the closing parenthesis.
    return buildString(43) {
      append("GeneratedJsonAdapter(")
        .append("FAQArticlesDetailsDTO")
        .append(')')
    }
  }
}
