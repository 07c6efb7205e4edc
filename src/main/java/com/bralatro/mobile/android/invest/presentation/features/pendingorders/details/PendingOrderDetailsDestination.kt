package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import androidx.compose.runtime.Composable
import trading.order.TradeDirection

/**
 * The pending order details screen for callers whose order ticket takes a direction and an input
 * for certain; an edit without a direction opens nothing.
 */
@Composable
fun showScreen(
    openAssetDetails: (String) -> Unit,
    openOrderTicket: (String, String, TradeDirection, String) -> Unit,
    navigateUp: () -> Unit,
) = PendingOrderDetailsScreen(
    openAssetDetails = openAssetDetails,
    editOrder = { accountId, productId, direction, input ->
        if (direction != null) openOrderTicket(accountId, productId, direction, input ?: "")
    },
    navigateUp = navigateUp,
)
