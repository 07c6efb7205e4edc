/*
 * Reads and writes OrderStatusResponseDTO.OrderStatusDTO, a two-field object. orderStatus is
 * required and is decoded by whatever adapter Moshi resolves for OrderStatus. components is
 * optional and may be null or absent. Unknown keys are skipped, and the object is built only after
 * endObject, once presence has been checked.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import app.model.OrderStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class OrderStatusResponseDTO_OrderStatusDTOJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusResponseDTO.OrderStatusDTO>(){

    private val options: JsonReader.Options = JsonReader.Options.of("orderStatus",
            "components")

    private val orderStatusAdapter: JsonAdapter<OrderStatus> = moshi.adapter(OrderStatus::class.java, emptySet(),
            "orderStatus")

    private val componentsAdapter: JsonAdapter<List<PrileLin>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, PrileLin::class.java), emptySet(),
            "components")

    override fun fromJson(reader: JsonReader): OrderStatusResponseDTO.OrderStatusDTO {
        var orderStatus: OrderStatus? = null
        var components: List<PrileLin>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here immediately, while a missing key is caught only at
                // construction below.
                0 -> orderStatus = orderStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderStatus", "orderStatus", reader)
                1 -> components = componentsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // components is passed without a check, so an object with only orderStatus yields
        // components = null.
        return OrderStatusResponseDTO.OrderStatusDTO(orderStatus ?: throw Util.missingProperty("orderStatus",
                "orderStatus", reader), components)
    }

    /**
     * Always emits both keys, orderStatus first.
     */
    override fun toJson(writer: JsonWriter, value: OrderStatusResponseDTO.OrderStatusDTO?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("orderStatus")
        orderStatusAdapter.toJson(writer, value.orderStatus)
        writer.name("components")
        componentsAdapter.toJson(writer, value.components)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderStatusResponseDTO.OrderStatusDTO)"
    }
}
