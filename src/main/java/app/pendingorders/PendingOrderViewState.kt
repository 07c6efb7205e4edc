/*
 * Display data for one pending order, with every label already formatted as a string; the three
 * ids are what the click and action handlers pass back.
 */
package app.pendingorders

import app.model.OrderStatus
import invest.account.AccountType

data class PendingOrderViewState(
    val orderId: String,
    val accountId: String,
    val accountType: AccountType,
    val productId: String,
    val assetTickerSymbol: String,
    val assetExchange: String,
    val assetName: String,
    val orderTypeDescription: String,
    val orderDetails: String,
    val targetPrice: String,
    val orderStatus: OrderStatus,
    val isMutualFund: Boolean
)
