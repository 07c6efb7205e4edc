/*
 * Decides from the current view state whether a trade request opens an order ticket.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import trading.order.TradeDirection

internal class OpenOrderTicketResolver(
    private val request: AssetDetailsAction.OpenOrderTicketRequest,
    private val viewModel: AssetDetailsViewModel
) : Function0<AssetDetailsEffect> {
    override fun invoke(): AssetDetailsEffect {
        return when {
            // The state is read when invoke runs. Only a BUY on a non-buyable product is blocked,
            // so a SELL on that product still yields OpenOrderTicket(SELL).
            request.tradeDirection == TradeDirection.BUY && !viewModel.viewState().value.isProductBuyable ->
                AssetDetailsEffect.NoOrderTicket
            else ->
                AssetDetailsEffect.OpenOrderTicket(request.tradeDirection)
        }
    }
}
