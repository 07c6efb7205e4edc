/*
 * Converts AccountDetailPositionDTO to and from a JSON object with keys id, product and valuation.
 * Reading hands each value to a nested adapter taken from the Moshi instance at construction. It
 * keeps the results in local nullables and builds the DTO only after the object closes, so key
 * order in the input does not matter. An explicit null for any key fails at once, while a key that
 * never appears fails only after endObject. Writing emits the three keys in fixed order through
 * the same nested adapters.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION_ERROR", "unused", "RedundantVisibilityModifier", )
public class AccountDetailPositionDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<com.bralatro.mobile.android.invest.data.api.model.AccountDetailPositionDTO>() {
  /**
   * selectName returns the index of a name in this list, so the when branches 0, 1 and 2 depend on
   * this order; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "product", "valuation")

  /**
   * The last argument is a field name that Moshi uses only when reporting errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val assetDTOAdapter: JsonAdapter<com.bralatro.mobile.android.invest.data.api.model.AssetDTO>
      = moshi.adapter(com.bralatro.mobile.android.invest.data.api.model.AssetDTO::class.java,
      emptySet(), "product")

  private val positionValuationDTOAdapter:
      JsonAdapter<com.bralatro.mobile.android.invest.data.api.model.PositionValuationDTO> =
      moshi.adapter(com.bralatro.mobile.android.invest.data.api.model.PositionValuationDTO::class.java,
      emptySet(), "valuation")

  public override fun fromJson(reader: JsonReader):
      com.bralatro.mobile.android.invest.data.api.model.AccountDetailPositionDTO {
    // Locals start null so that a key that was never read can be told apart from one that was; a
    // repeated key overwrites the earlier value.
    var id: String? = null
    var product: com.bralatro.mobile.android.invest.data.api.model.AssetDTO? = null
    var valuation: com.bralatro.mobile.android.invest.data.api.model.PositionValuationDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, and the error names both the Kotlin property and
        // the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)

        1 -> product = assetDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
            "product", reader)

        2 -> valuation = positionValuationDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valuation",
            "valuation", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, so unknown nested objects or arrays of any depth
          // are passed over.
          reader.skipValue()
        }
      }
    }
    // The required-key checks below run only once the closing brace has been consumed and the
    // whole object has been seen.
    reader.endObject()
    // Example: {"id":"p1","product":{...}} with no valuation key ends here with a missing-property
    // error for valuation.
    return AccountDetailPositionDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        product = product ?: throw Util.missingProperty("product", "product", reader),
        valuation = valuation ?: throw Util.missingProperty("valuation", "valuation",
        reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: com.bralatro.mobile.android.invest.data.api.model.AccountDetailPositionDTO?): Unit {
    // This adapter handles non-null values only; callers that need to write null wrap it with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("product")
    assetDTOAdapter.toJson(writer, value_.product)
    writer.name("valuation")
    positionValuationDTOAdapter.toJson(writer, value_.valuation)
    writer.endObject()
  }

  /**
   * 46 is exactly the length of the produced text, so the buffer never has to grow.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AccountDetailPositionDTO").append(')') }
}
