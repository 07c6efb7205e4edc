/*
 * Defines the events the asset details screen sends: dismissing the bottom sheet, swapping its
 * content, asking for an order ticket, and switching tabs.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.assetdetails.AssetDetailsTab
import app.presentation.core.ViewEvent
import trading.order.TradeDirection

sealed class AssetDetailsAction : ViewEvent {

    object DismissBottomSheet : AssetDetailsAction()

    /**
     * ShowBottomSheetReducer copies this content into the view state.
     */
    data class ChangeBottomSheetContent(val content: AssetDetailsEvent) : AssetDetailsAction()

    data class OpenOrderTicketRequest(val tradeDirection: TradeDirection) : AssetDetailsAction()

    data class TabChanged(val newTabSelected: AssetDetailsTab) : AssetDetailsAction()
}
