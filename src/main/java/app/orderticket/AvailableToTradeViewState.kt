/*
 * Holds the amount available to trade and an optional asset class as a ViewState.
 */
package app.orderticket

import invest.product.AssetClass
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderAmount
import app.presentation.core.ViewState

data class AvailableToTradeViewState(val availableToTrade: OrderAmount, val assetClass: AssetClass?) : ViewState
