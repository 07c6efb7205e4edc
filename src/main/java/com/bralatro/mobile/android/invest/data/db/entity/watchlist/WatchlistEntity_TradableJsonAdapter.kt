/*
 * Converts WatchlistEntity.Tradable to and from a JSON object with string fields accountId and
 * type, using Moshi. fromJson reads names in any order, skips unknown ones, and throws when either
 * field is JSON null or absent. toJson writes both fields in fixed order and throws on a null
 * value.
 */
package com.bralatro.mobile.android.invest.data.db.entity.watchlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WatchlistEntity_TradableJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WatchlistEntity.Tradable>() {
  /**
   * Index order matches the branches in fromJson: 0 is accountId, 1 is type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "type")

  /**
   * One String adapter serves both fields; the third argument names the field for error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  public override fun fromJson(reader: JsonReader): WatchlistEntity.Tradable {
    var accountId: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, while JSON null throws at once.
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountId", "accountId", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught only after the whole object is read, so {"type":"x"} throws for
    // accountId here.
    return WatchlistEntity.Tradable(
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WatchlistEntity.Tradable?) {
    // Callers must wrap this adapter with nullSafe() to write a null Tradable.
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

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WatchlistEntity.Tradable").append(')') }
}
