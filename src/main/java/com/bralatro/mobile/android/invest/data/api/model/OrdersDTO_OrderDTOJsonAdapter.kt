/*
 * Converts an order JSON object to and from OrderDTO with Moshi, passing each field to a delegate
 * adapter taken from the Moshi instance at construction. fromJson gathers fields into nullable
 * locals in whatever order the keys arrive, then builds the DTO once the object is closed. toJson
 * writes the ten keys in a fixed order that matches the options table. The adapter holds no
 * per-call state, so one instance can serve many reads and writes.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO.LimitPriceDTO
import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO.OrderDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.model.OrderStatus
import money.Money
import trading.order.TradeDirection

internal class OrdersDTO_OrderDTOJsonAdapter
public constructor(
  moshi: Moshi,
) : JsonAdapter<OrderDTO>() {
  // selectName in fromJson returns a name's position in this list, so inserting or reordering a
  // name means renumbering the when branches to match.
  private val options: JsonReader.Options = JsonReader.Options.of("id", "account", "side",
      "orderType", "productId", "limitPrice", "quantity", "requestedValue",
      "isMutualFunds", "orderStatus")

  // This one String adapter serves id, orderType and productId, while quantity has its own adapter
  // typed as nullable because that field may be null.
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val accountAdapter: JsonAdapter<AccountQualifierDTO> =
      moshi.adapter(AccountQualifierDTO::class.java, emptySet(), "account")

  private val sideAdapter: JsonAdapter<TradeDirection> = moshi.adapter(TradeDirection::class.java,
      emptySet(), "side")

  private val limitPriceAdapter: JsonAdapter<LimitPriceDTO?> =
      moshi.adapter(LimitPriceDTO::class.java, emptySet(), "limitPrice")

  private val quantityAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "quantity")

  private val requestedValueAdapter: JsonAdapter<Money?> = moshi.adapter(Money::class.java,
      emptySet(), "requestedValue")

  private val isMutualFundsAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isMutualFunds")

  private val orderStatusAdapter: JsonAdapter<OrderStatus> = moshi.adapter(OrderStatus::class.java,
      emptySet(), "orderStatus")

  // limitPrice, quantity and requestedValue may be absent or null and stay null in the DTO; the
  // other seven keys are required.
  override fun fromJson(reader: JsonReader): OrderDTO {
    var id: String? = null
    var account: AccountQualifierDTO? = null
    var side: TradeDirection? = null
    var orderType: String? = null
    var productId: String? = null
    var limitPrice: LimitPriceDTO? = null
    var quantity: String? = null
    var requestedValue: Money? = null
    var isMutualFunds: Boolean? = null
    var orderStatus: OrderStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the local each time, so the last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here through unexpectedNull, whereas a
        // key that never appears fails later through missingProperty; for example {"id":null}
        // stops at this line.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> account = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account",
            "account", reader)
        2 -> side = sideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("side", "side", reader)
        3 -> orderType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType",
            "orderType", reader)
        4 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        5 -> limitPrice = limitPriceAdapter.fromJson(reader)
        6 -> quantity = quantityAdapter.fromJson(reader)
        7 -> requestedValue = requestedValueAdapter.fromJson(reader)
        8 -> isMutualFunds = isMutualFundsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMutualFunds", "isMutualFunds", reader)
        9 -> orderStatus = orderStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderStatus", "orderStatus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its whole value,
          // nested objects included, must be skipped to reach the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence checks run in argument order, so when several required keys are missing the error
    // names id first, then account, and so on.
    return OrderDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        account = account ?: throw Util.missingProperty("account", "account", reader),
        side = side ?: throw Util.missingProperty("side", "side", reader),
        orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        limitPrice = limitPrice,
        quantity = quantity,
        requestedValue = requestedValue,
        isMutualFunds = isMutualFunds ?: throw Util.missingProperty("isMutualFunds",
            "isMutualFunds", reader),
        orderStatus = orderStatus ?: throw Util.missingProperty("orderStatus", "orderStatus",
            reader)
    )
  }

  // A null OrderDTO is rejected rather than written, so callers that need null output must wrap
  // this adapter with nullSafe().
  override fun toJson(writer: JsonWriter, value_: OrderDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("account")
    accountAdapter.toJson(writer, value_.account)
    writer.name("side")
    sideAdapter.toJson(writer, value_.side)
    writer.name("orderType")
    stringAdapter.toJson(writer, value_.orderType)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("limitPrice")
    limitPriceAdapter.toJson(writer, value_.limitPrice)
    writer.name("quantity")
    quantityAdapter.toJson(writer, value_.quantity)
    writer.name("requestedValue")
    requestedValueAdapter.toJson(writer, value_.requestedValue)
    writer.name("isMutualFunds")
    isMutualFundsAdapter.toJson(writer, value_.isMutualFunds)
    writer.name("orderStatus")
    orderStatusAdapter.toJson(writer, value_.orderStatus)
    writer.endObject()
  }

  // 40 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 18 for the class
  // name and 1 for the closing parenthesis.
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OrdersDTO.OrderDTO").append(')') }
}
