/*
 * Reads and writes the OrdersDTO wrapper, whose only key is "items". The list is handed to a Moshi
 * adapter for List<OrdersDTO.OrderDTO>, so each element is decoded by whatever adapter Moshi
 * supplies for OrderDTO. Unknown keys around the list are skipped.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrdersDTOJsonAdapter(moshi: Moshi) : JsonAdapter<OrdersDTO>(){

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<OrdersDTO.OrderDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            OrdersDTO.OrderDTO::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): OrdersDTO {
        var items: List<OrdersDTO.OrderDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for items throws here. An empty array is accepted and gives an empty
                // list.
                0 -> items = itemsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "items", such as {}, fails here with missingProperty.
        return OrdersDTO(items ?: throw Util.missingProperty("items", "items", reader))
    }

    override fun toJson(writer: JsonWriter, value: OrdersDTO?) {
        // Rejects a null wrapper rather than writing JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrdersDTO)"
    }
}
