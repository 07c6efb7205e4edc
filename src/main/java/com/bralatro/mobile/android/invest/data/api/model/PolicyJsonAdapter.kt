/*
 * Reads and writes Policy as a JSON object with the required string keys url and version. fromJson
 * accepts them in any order, skips other keys and builds the Policy after closing the object, and
 * toJson writes url and then version.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PolicyJsonAdapter
public constructor(
  moshi: Moshi,
) : JsonAdapter<Policy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "version")

  // The single String adapter handles both fields.
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun fromJson(reader: JsonReader): Policy {
    var url: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example {"url":"u","version":null} fails at index 1 through unexpectedNull, while
      // {"url":"u"} gets through the loop and then fails at construction through missingProperty
      // for version.
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Policy(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Policy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  // 28 is the exact length of "GeneratedJsonAdapter(Policy)".
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Policy").append(')') }
}
