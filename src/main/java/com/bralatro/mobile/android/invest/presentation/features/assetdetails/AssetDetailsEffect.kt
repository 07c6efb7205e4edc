/*
 * Effects that tell the screen whether to open an order ticket.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.presentation.core.ViewEffect
import trading.order.TradeDirection

sealed class AssetDetailsEffect : ViewEffect {
    data class OpenOrderTicket(val tradeDirection: TradeDirection) : AssetDetailsEffect()

    /**
     * OpenOrderTicketResolver returns this for a BUY on a product that is not buyable.
     */
    object NoOrderTicket : AssetDetailsEffect()
}
