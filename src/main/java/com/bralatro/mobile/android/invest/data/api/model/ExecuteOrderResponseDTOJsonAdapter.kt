package com.bralatro.mobile.android.invest.data.api.model

import kk.JsonAdapter
import kk.JsonReader
import kk.JsonWriter
import kk.Moshi
import mk.Util

class ExecuteOrderResponseDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExecuteOrderResponseDTO>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "id")

  /**
   * id is required. A null value fails inside the loop, and a missing key fails after it.
   */
  override fun fromJson(reader: JsonReader): ExecuteOrderResponseDTO {
    var id: String? = null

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
      }
    }
    reader.f()
    if (id == null) {
      throw Util.h("id", "id", reader)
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
    writer.b()
    writer.r("id")
    stringAdapter.toJson(writer, value_.id)
    writer.j()
  }

  override fun toString(): String {
    // 21 + 23 + 1 = 45 characters, the exact length of the result.
    return buildString(45) {
      append("GeneratedJsonAdapter(")
        .append("ExecuteOrderResponseDTO")
        .append(')')
    }
  }
}
