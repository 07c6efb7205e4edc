/*
 * Reads and writes the single-field ExecuteOrderResponseDTO with Moshi. fromJson accepts the key
 * in any position, skips unknown names and requires id to be present and non-null. toJson writes
 * one object holding id.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExecuteOrderResponseDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExecuteOrderResponseDTO>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): ExecuteOrderResponseDTO {
    var id: String? = null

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
          // A present JSON null for id fails here, while a missing id is caught after endObject.
          // In both cases the Util exception is thrown instead of a partial object being returned.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
      }
    }
    reader.endObject()
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    return ExecuteOrderResponseDTO(id = id)
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ExecuteOrderResponseDTO?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 45 is 21 prefix characters, 23 for the type name and 1 for the closing
    // parenthesis.
    return buildString(45) {
      append("GeneratedJsonAdapter(")
        .append("ExecuteOrderResponseDTO")
        .append(')')
    }
  }
}
