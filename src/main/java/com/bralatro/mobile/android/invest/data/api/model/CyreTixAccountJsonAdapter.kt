/*
 * Converts CyreTixAccount to and from a JSON object. fromJson reads the keys in any order and
 * routes each one, by its index in options, to the String or Money adapter taken from the Moshi
 * instance. It builds the account only after the object closes and both values are present. toJson
 * writes accountId, then newBalance.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import money.Money

class CyreTixAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CyreTixAccount>() {
  /**
   * The index order here drives the when branches in fromJson: accountId is 0 and newBalance is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "newBalance")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  private val balanceAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "newBalance")

  override fun fromJson(reader: JsonReader): CyreTixAccount {
    var accountId: String? = null
    var newBalance: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in the list gives -1; a repeated key overwrites the earlier value, so the last
      // one wins.
      when (reader.selectName(options)) {
        0 -> {
          val _temp0 = stringAdapter.fromJson(reader)
          if (_temp0 == null) {
            throw Util.unexpectedNull("accountId", "accountId", reader)
          } else {
            accountId = _temp0
          }
        }
        1 -> {
          val _temp1 = balanceAdapter.fromJson(reader)
          if (_temp1 == null) {
            throw Util.unexpectedNull("newBalance", "newBalance", reader)
          } else {
            newBalance = _temp1
          }
        }
        -1 -> {
          // Both calls are needed to step past the unknown key and its whole value, nested ones
          // included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so {"accountId":"a"} fails here on
    // newBalance.
    return CyreTixAccount(
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId",
            reader),
        newBalance = newBalance ?: throw Util.missingProperty("newBalance",
            "newBalance", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CyreTixAccount?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    stringAdapter.toJson(writer, value.accountId)
    writer.name("newBalance")
    balanceAdapter.toJson(writer, value.newBalance)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CyreTixAccount)"
}
