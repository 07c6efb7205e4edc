/*
 * Converts ProductStatusDTO to and from JSON through Moshi. One delegate adapter per property is
 * resolved at construction and reused on every call. fromJson reads keys in any order into
 * nullable locals, skips unknown ones and builds the DTO after the object closes. Five properties
 * are required and fail with a JsonDataException when null or absent; pendingOrders alone is
 * optional. toJson writes all six keys in declaration order and refuses a null DTO.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductStatusDTOJsonAdapter constructor(
    moshi: Moshi,
) : JsonAdapter<ProductStatusDTO>() {
    /**
     * selectName returns the index in this list, so entries 0 to 5 must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tradable", "marketStatus", "change", "price", "positions", "pendingOrders")

    private val tradableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "tradable")

    private val marketStatusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "marketStatus")

    private val changeAdapter: JsonAdapter<PriceChangeDTO> =
        moshi.adapter(PriceChangeDTO::class.java, emptySet(), "change")

    private val priceAdapter: JsonAdapter<PriceDTO> = moshi.adapter(PriceDTO::class.java, emptySet(), "price")

    private val positionsAdapter: JsonAdapter<List<ProductStatusPositionDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductStatusPositionDTO::class.java),
            emptySet(),
            "positions",
        )

    /**
     * Typed nullable because pendingOrders may be missing or JSON null, unlike positions, whose
     * list must be present.
     */
    private val pendingOrdersAdapter: JsonAdapter<List<OrdersDTO.OrderDTO>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrdersDTO.OrderDTO::class.java),
            emptySet(),
            "pendingOrders",
        )

    override fun fromJson(reader: JsonReader): ProductStatusDTO {
        var tradable: Boolean? = null
        var marketStatus: String? = null
        var change: PriceChangeDTO? = null
        var price: PriceDTO? = null
        var positions: List<ProductStatusPositionDTO>? = null
        var pendingOrders: List<OrdersDTO.OrderDTO>? = null

        reader.beginObject()
        // Duplicate keys overwrite earlier values, so the last occurrence in the input is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means no option matched; the unread name and then its value are skipped
                    // so the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    tradable = tradableAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tradable", "tradable", reader)

                1 ->
                    marketStatus = marketStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marketStatus", "marketStatus", reader)

                2 -> change = changeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("change", "change", reader)

                3 -> price = priceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("price", "price", reader)

                4 ->
                    positions = positionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("positions", "positions", reader)

                // No null check here: a JSON null leaves pendingOrders null, the same outcome as
                // an absent key.
                5 -> pendingOrders = pendingOrdersAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Checks run in argument order. For example, input with only tradable, marketStatus,
        // change and price fails on positions; adding "positions": [] succeeds with pendingOrders
        // null.
        return ProductStatusDTO(
            tradable = tradable ?: throw Util.missingProperty("tradable", "tradable", reader),
            marketStatus = marketStatus ?: throw Util.missingProperty("marketStatus", "marketStatus", reader),
            change = change ?: throw Util.missingProperty("change", "change", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            positions = positions ?: throw Util.missingProperty("positions", "positions", reader),
            pendingOrders = pendingOrders,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductStatusDTO?) {
        // Nullable DTOs must be written through a nullSafe wrapper, which handles null before this
        // adapter is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tradable")
        tradableAdapter.toJson(writer, value.tradable)
        writer.name("marketStatus")
        marketStatusAdapter.toJson(writer, value.marketStatus)
        writer.name("change")
        changeAdapter.toJson(writer, value.change)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("positions")
        positionsAdapter.toJson(writer, value.positions)
        writer.name("pendingOrders")
        pendingOrdersAdapter.toJson(writer, value.pendingOrders)
        writer.endObject()
    }

    /**
     * 38 characters: 21 for the prefix, 16 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("ProductStatusDTO")
        append(')')
    }
}
