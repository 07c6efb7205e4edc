/*
 * Converts AccountQualifierDTO to and from a JSON object with the string keys accountId and type,
 * both required. Reading accepts the keys in any order and skips unknown ones. It fails at once on
 * an explicit null, or after the object closes if a key is missing. Writing emits accountId, then
 * type.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION_ERROR", "unused", "RedundantVisibilityModifier", )
public class AccountQualifierDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<com.bralatro.mobile.android.invest.data.api.model.AccountQualifierDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "type")

  /**
   * A single String adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  public override fun fromJson(reader: JsonReader):
      com.bralatro.mobile.android.invest.data.api.model.AccountQualifierDTO {
    var accountId: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "accountId", reader)

        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"accountId":"a1"} fails here with a missing-property error for type.
    return AccountQualifierDTO(
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId",
        reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: com.bralatro.mobile.android.invest.data.api.model.AccountQualifierDTO?): Unit {
    // Rejects null input; wrap this adapter with nullSafe to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 41 is exactly the length of the resulting text.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AccountQualifierDTO").append(')') }
}
