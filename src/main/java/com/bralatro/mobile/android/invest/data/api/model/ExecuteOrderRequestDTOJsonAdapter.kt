/*
 * Converts between JSON objects and ExecuteOrderRequestDTO with Moshi, using one child adapter per
 * field type. fromJson reads keys in any order into nullable locals and rejects explicit nulls for
 * required strings inside the loop. After the object closes, it checks for missing keys. A bit
 * mask records whether limitPrice was present, and that choice picks either the plain constructor
 * or a default-arguments constructor found by reflection and cached in constructorRef. toJson
 * writes all nine keys in one fixed order.
 */
package com.bralatro.mobile.android.invest.data.api.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExecuteOrderRequestDTOJsonAdapter(moshi: Moshi) :
  JsonAdapter<ExecuteOrderRequestDTO>() {

  /**
   * The position of each name here is the index selectName returns, and the when branches in
   * fromJson match on it, so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "transactionId", "productId", "wallet", "quantity", "value", "side",
    "type", "limitPrice", "displayedPrice"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "transactionId")

  /**
   * quantity has its own String adapter and no null check, so a JSON null or a missing quantity is
   * accepted rather than rejected.
   */
  private val quantityAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "quantity")

  private val moneyAdapter: JsonAdapter<MoneyDTO> = moshi.adapter(
    MoneyDTO::class.java, emptySet(), "value")

  private val limitPriceAdapter: JsonAdapter<LimitPriceDTO> = moshi.adapter(
    LimitPriceDTO::class.java, emptySet(), "limitPrice")

  @Volatile
  private var constructorRef: Constructor<ExecuteOrderRequestDTO>? = null

  override fun fromJson(reader: JsonReader): ExecuteOrderRequestDTO {
    var transactionId: String? = null
    var productId: String? = null
    var wallet: String? = null
    var quantity: String? = null
    var value: MoneyDTO? = null
    var side: String? = null
    var type: String? = null
    var limitPrice: LimitPriceDTO? = null
    var displayedPrice: String? = null
    // Starts with all bits set. Reading limitPrice clears bit 7 (0x80), so -1 and 0xFFFFFF7F gives
    // -129, the value tested after the loop.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          transactionId = stringAdapter.fromJson(reader)
          // A required string given as JSON null fails here. A key that never appears is caught
          // only after endObject.
          if (transactionId == null) {
            throw Util.unexpectedNull("transactionId", "transactionId", reader)
          }
        }
        1 -> {
          productId = stringAdapter.fromJson(reader)
          if (productId == null) {
            throw Util.unexpectedNull("productId", "productId", reader)
          }
        }
        2 -> {
          wallet = stringAdapter.fromJson(reader)
          if (wallet == null) {
            throw Util.unexpectedNull("wallet", "wallet", reader)
          }
        }
        3 -> quantity = quantityAdapter.fromJson(reader)
        4 -> {
          // value has no null check and no mask bit, so a JSON null or an absent value is not
          // rejected.
          value = moneyAdapter.fromJson(reader)
        }
        5 -> {
          side = stringAdapter.fromJson(reader)
          if (side == null) {
            throw Util.unexpectedNull("side", "side", reader)
          }
        }
        6 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        7 -> {
          limitPrice = limitPriceAdapter.fromJson(reader)
          // The bit is cleared whenever the key is present, even with a JSON null, so an explicit
          // null takes the plain-constructor path as null.
          mask = mask and 0x80.inv()
        }
        8 -> {
          displayedPrice = stringAdapter.fromJson(reader)
          if (displayedPrice == null) {
            throw Util.unexpectedNull("displayedPrice", "displayedPrice", reader)
          }
        }
      }
    }
    reader.endObject()
    // -129 means limitPrice was read, so every argument is known. Any other value, which can only
    // be -1 here, means limitPrice was absent.
    if (mask == -129) {
      // Present nulls were already thrown inside the loop, so a null here means the key never
      // appeared.
      if (transactionId == null) {
        throw Util.missingProperty("transactionId", "transactionId", reader)
      }
      if (productId == null) {
        throw Util.missingProperty("productId", "productId", reader)
      }
      if (wallet == null) {
        throw Util.missingProperty("wallet", "wallet", reader)
      }
      if (side == null) {
        throw Util.missingProperty("side", "side", reader)
      }
      if (type == null) {
        throw Util.missingProperty("type", "type", reader)
      }
      if (displayedPrice == null) {
        throw Util.missingProperty("displayedPrice", "displayedPrice", reader)
      }
      return ExecuteOrderRequestDTO(
        transactionId,
        productId,
        wallet,
        quantity,
        value,
        side,
        type,
        limitPrice,
        displayedPrice
      )
    } else {
      // This is the synthetic constructor Kotlin emits for default arguments: the nine values,
      // then an Int bitmask, then a marker. It is looked up once and reused from constructorRef.
      val localConstructor = constructorRef
        ?: ExecuteOrderRequestDTO::class.java.getDeclaredConstructor(
          String::class.java, String::class.java,
          String::class.java, String::class.java,
          MoneyDTO::class.java, String::class.java,
          String::class.java, LimitPriceDTO::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
          .also { constructorRef = it }
      // mask is -1 here, so bit 7 is set and the constructor uses limitPrice's declared default
      // instead of the null passed. Required fields still fail if missing.
      return localConstructor.newInstance(
        transactionId ?: throw Util.missingProperty("transactionId", "transactionId", reader),
        productId ?: throw Util.missingProperty("productId", "productId", reader),
        wallet ?: throw Util.missingProperty("wallet", "wallet", reader),
        quantity,
        value,
        side ?: throw Util.missingProperty("side", "side", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        limitPrice,
        displayedPrice ?: throw Util.missingProperty("displayedPrice", "displayedPrice", reader),
        mask,
        null
      )
    }
  }

  /**
   * Writes all nine names in a fixed order, whatever order they had when read.
   */
  override fun toJson(writer: JsonWriter,
      value_: ExecuteOrderRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactionId")
    stringAdapter.toJson(writer, value_.transactionId)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("wallet")
    stringAdapter.toJson(writer, value_.wallet)
    writer.name("quantity")
    quantityAdapter.toJson(writer, value_.quantity)
    writer.name("value")
    moneyAdapter.toJson(writer, value_.value)
    writer.name("side")
    stringAdapter.toJson(writer, value_.side)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("limitPrice")
    limitPriceAdapter.toJson(writer, value_.limitPrice)
    writer.name("displayedPrice")
    stringAdapter.toJson(writer, value_.displayedPrice)
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 44 matches the result: 21 characters for the prefix, 22 for the type name and
    // 1 for the closing parenthesis.
    return buildString(44) {
      append("GeneratedJsonAdapter(")
        .append("ExecuteOrderRequestDTO")
        .append(')')
    }
  }
}
