/*
 * Maps CyreTixRequest to and from JSON. The constructor fetches the String and Money adapters from
 * the given Moshi once. fromJson loops over the object's keys and routes each one, by its index in
 * options, into a nullable local; after endObject it turns any local that is still null into a
 * missing-property error. toJson writes sourceAccountId, then sourceAmount.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import money.Money

/**
 * Reads and writes CyreTixRequest with two required keys, sourceAccountId and sourceAmount.
 * Unknown keys are skipped, and a JSON null for either throws.
 */
class CyreTixRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CyreTixRequest>() {

  /**
   * A name's position in this list is the number that its when branch in fromJson matches: 0 is
   * sourceAccountId and 1 is sourceAmount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceAccountId",
      "sourceAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sourceAccountId")

  private val amountAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "sourceAmount")

  override fun fromJson(reader: JsonReader): CyreTixRequest {
    var sourceAccountId: String? = null
    var sourceAmount: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"sourceAmount":m,"sourceAccountId":"x"}, index 1 is handled first and then 0, so key
      // order in the JSON does not matter.
      when (reader.selectName(options)) {
        0 -> {
          val _temp0 = stringAdapter.fromJson(reader)
          if (_temp0 == null) {
            throw Util.unexpectedNull("sourceAccountId", "sourceAccountId", reader)
          } else {
            sourceAccountId = _temp0
          }
        }
        1 -> {
          val _temp1 = amountAdapter.fromJson(reader)
          if (_temp1 == null) {
            throw Util.unexpectedNull("sourceAmount", "sourceAmount", reader)
          } else {
            sourceAmount = _temp1
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only here, after the whole object is consumed, so a request
    // missing sourceAmount still reads through to endObject before it fails.
    return CyreTixRequest(
        sourceAccountId = sourceAccountId ?: throw
            Util.missingProperty("sourceAccountId", "sourceAccountId", reader),
        sourceAmount = sourceAmount ?: throw Util.missingProperty("sourceAmount",
            "sourceAmount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CyreTixRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceAccountId")
    stringAdapter.toJson(writer, value.sourceAccountId)
    writer.name("sourceAmount")
    amountAdapter.toJson(writer, value.sourceAmount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CyreTixRequest)"
}
