/*
 * Turns a trade direction into an OpenOrderTicketRequest action and sends it to the asset details
 * view model.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import trading.order.TradeDirection

@Suppress("UNUSED")
class ForwardEventToViewModel(val viewModel: AssetDetailsViewModel) :
    Function1<TradeDirection, Unit> {
    override fun invoke(it: TradeDirection) {
        viewModel.setEvent(AssetDetailsAction.OpenOrderTicketRequest(it))
    }
}
