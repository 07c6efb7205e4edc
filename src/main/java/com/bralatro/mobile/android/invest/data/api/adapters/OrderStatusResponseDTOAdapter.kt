/*
 * Chooses between two order response shapes. On read, the first property name decides which
 * delegate parses the object; on write, the runtime subclass picks the delegate. Moshi passes the
 * delegate adapters in as extra parameters.
 */
package com.bralatro.mobile.android.invest.data.api.adapters

import com.bralatro.mobile.android.invest.data.api.model.OrderStatusResponseDTO
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class OrderStatusResponseDTOAdapter {

    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        orderStatusDTODelegate: JsonAdapter<OrderStatusResponseDTO.OrderStatusDTO>,
        executedOrderDTODelegate: JsonAdapter<OrderStatusResponseDTO.ExecutedOrderDTO>
    ): OrderStatusResponseDTO? {

        // peekJson reads ahead on a copy, so jsonReader stays at the object start and the chosen
        // delegate parses the whole object. For example, {"orderStatus":...} goes to the
        // OrderStatusDTO delegate, and any other first key goes to ExecutedOrderDTO.
        val peeked = jsonReader.peekJson()
        peeked.beginObject()

        return if (peeked.nextName() == "orderStatus") orderStatusDTODelegate.fromJson(jsonReader)
        else executedOrderDTODelegate.fromJson(jsonReader)
    }

    @ToJson
    fun toJson(
        jsonWriter: JsonWriter,
        data: OrderStatusResponseDTO,
        orderStatusDTODelegate: JsonAdapter<OrderStatusResponseDTO.OrderStatusDTO>,
        executedOrderDTODelegate: JsonAdapter<OrderStatusResponseDTO.ExecutedOrderDTO>
    ) {
        when (data) {
            is OrderStatusResponseDTO.ExecutedOrderDTO -> executedOrderDTODelegate.toJson(
                jsonWriter,
                data
            )
            is OrderStatusResponseDTO.OrderStatusDTO -> orderStatusDTODelegate.toJson(
                jsonWriter,
                data
            )
        }

    }
}
