/*
 * Routes asset details effects to UI callbacks: OpenOrderTicket opens a ticket for its direction,
 * and NoOrderTicket dismisses the bottom sheet.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import trading.order.TradeDirection

suspend fun Flow<AssetDetailsEffect>.ConfigureSideEffectsCollector(
    onOpenOrderTicket: (TradeDirection) -> Unit,
    onBottomSheetDismiss: () -> Unit
) {
    // collect() suspends until the flow completes or the caller is cancelled, and effects are
    // handled one at a time in emission order.
    onEach {
        when (it) {
            is AssetDetailsEffect.OpenOrderTicket -> onOpenOrderTicket(it.tradeDirection)
            is AssetDetailsEffect.NoOrderTicket -> onBottomSheetDismiss()
        }
    }.collect()
}
