/*
 * Models the two forms an order status response can take as a sealed hierarchy: a bare status with
 * optional components, or a full record of an executed order. The two subclasses share no fields.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.OrderStatus
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.squareup.moshi.JsonClass
import chart.ChartDate

/**
 * The parent has no properties and no JsonClass annotation of its own. Adapters are generated only
 * for the two subclasses.
 */
sealed class OrderStatusResponseDTO {
    /**
     * Moshi generates an adapter for this class from its constructor. orderStatus is required and
     * must not be null, while components may be null.
     */
    @JsonClass(generateAdapter = true)
    data class OrderStatusDTO (
        val orderStatus: OrderStatus,
        val components: List<PrileLin>?,

    ): OrderStatusResponseDTO()

    /**
     * Repeats the quote's money and quantity fields and adds productId, side, type and components.
     * Only components and priceDate accept null. Unlike the quote, no parameter here has a
     * default, so every non-null property must be present.
     */
    @JsonClass(generateAdapter = true)
    data class ExecutedOrderDTO(
        val id: String,
        val productId: String,
        val side: String,
        val type: String,
        val timestamp: String,
        val commission: MoneyDTO,
        val stampDuty: MoneyDTO,
        val ptmLevy: MoneyDTO,
        val quantity: String,
        val perShare: MoneyDTO,
        val components: List<PrileLin>?,
        val perShareInAccountCurrency: MoneyDTO,
        val valueOfShares: MoneyDTO,
        val total: MoneyDTO,
        val fxRate: String,
        val fxFee: MoneyDTO,
        val priceDate: ChartDate?
    ): OrderStatusResponseDTO()
}
