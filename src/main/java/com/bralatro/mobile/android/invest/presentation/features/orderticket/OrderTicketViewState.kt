/*
 * Holds the order ticket screen's immutable state and derives which controls are enabled, editable
 * and visible. Order type and limit-order step drive most flags: market orders need a usable quote
 * estimate to submit, while limit orders first need a price, then a usable estimate.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import accountselect.AccountSelected
import invest.product.AssetClass
import app.charges.Charges
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.Validation
import androidx.compose.ui.text.AnnotatedString as DisclaimerText
import app.orderticket.value
import money.Money
import trading.order.LimitOrderStep
import trading.order.OrderConsideration
import trading.order.OrderDetails
import trading.order.OrderExpiry
import trading.order.OrderOutcome
import trading.order.OrderType
import trading.order.TradeDirection
import ordertype.OrderTypeChecks
import app.presentation.core.ViewState
import java.util.Currency

/**
 * The flags in the body are set in the constructor, so each copy() recomputes them, and they are
 * left out of equals, hashCode and toString.
 */
data class OrderTicketViewState(
    val limitOrderLabelResId: Int,
    val orderTypeButtonTextResId: Int,
    val orderTypeLabelTextResId: Int,
    val mutualFundTradeTextResId: Int,
    val tradeDirection: TradeDirection,
    val orderType: OrderType,
    val accountSelected: AccountSelected?,
    val assetCurrency: Currency?,
    val assetClass: AssetClass?,
    val orderInput: String,
    val isLoadingQuote: Boolean,
    val isWaitingForOrderExecution: Boolean,
    val orderExecutionStatus: OrderOutcome?,
    val executedOrder: OrderDetails.ExecutedOrder?,
    val orderEstimation: OrderConsideration?,
    val quoteValidation: Validation?,
    val bottomSheetContent: BottomSheetContent,
    val showFXRates: Boolean,
    val disclaimerText: DisclaimerText?,
    val costsAndChagres: Charges?,
    val assetLatestPrice: Money?,
    val limitOrderPrice: String,
    val orderExpiryLimit: OrderExpiry,
    val limitOrderStep: LimitOrderStep,
) : ViewState {

    val isSubmitEnabled: Boolean = when (orderType) {
        OrderType.MARKET_ORDER_BY_VALUE,
        OrderType.MARKET_ORDER_BY_QUANTITY -> {
            isEstimationValid()
        }

        OrderType.LIMIT_ORDER_BY_QUANTITY,
        OrderType.LIMIT_ORDER_BY_VALUE -> {
            when (limitOrderStep) {
                // During price entry, any non-empty input text enables submit, with no parsing or
                // range check.
                LimitOrderStep.SET_PRICE -> orderInput.isNotEmpty()
                LimitOrderStep.SET_QUANTITY_OR_VALUE -> isEstimationValid()
            }
        }
    }

    /**
     * During price entry, quantity-based types are editable only for funds, so
     * LIMIT_ORDER_BY_QUANTITY with a null assetClass gives false. Value-based types always give
     * true.
     */
    val isValueEditable: Boolean = when (limitOrderStep) {
        LimitOrderStep.SET_PRICE -> {
            when (orderType) {
                OrderType.LIMIT_ORDER_BY_QUANTITY,
                OrderType.MARKET_ORDER_BY_QUANTITY -> assetClass == AssetClass.FUND

                OrderType.LIMIT_ORDER_BY_VALUE,
                OrderType.MARKET_ORDER_BY_VALUE -> true
            }
        }

        LimitOrderStep.SET_QUANTITY_OR_VALUE -> true
    }

    val hasQuoteValidation: Boolean = quoteValidation != null
    val isExecutionPending: Boolean = orderExecutionStatus == OrderOutcome.Pending
    val isExecutionFailed: Boolean = orderExecutionStatus == OrderOutcome.Failed

    val isLimitOrder: Boolean = orderType in listOf(
        OrderType.LIMIT_ORDER_BY_QUANTITY,
        OrderType.LIMIT_ORDER_BY_VALUE,
    )
    /**
     * Declared after isLimitOrder and before isOrderValueVisible because body initializers run in
     * order, and this value is read by the later one.
     */
    val isLimitPriceEditable: Boolean = isLimitOrder && limitOrderStep == LimitOrderStep.SET_PRICE

    /**
     * Shown for market orders and during limit price entry, but never for funds. A null assetClass
     * counts as not a fund, so EMPTY shows it.
     */
    val isOrderValueVisible: Boolean =
        (!isLimitOrder || isLimitPriceEditable) && assetClass != AssetClass.FUND
    /**
     * Reduces to "not a limit order, or at the quantity-or-value step". For a non-fund limit
     * order, this field and the order value field swap visibility with the step.
     */
    val isQuantityVisible: Boolean = !isLimitOrder ||
        (isLimitOrder && limitOrderStep == LimitOrderStep.SET_QUANTITY_OR_VALUE)

    /**
     * Because && binds tighter than ||, this reads as "market order, or limit order at the price
     * step". A limit order at SET_QUANTITY_OR_VALUE hides the price field.
     */
    val showPriceField: Boolean = OrderTypeChecks.isMarketOrder(orderType) ||
        OrderTypeChecks.isLimitOrder(orderType) &&
        limitOrderStep == LimitOrderStep.SET_PRICE

    // A quote is usable once loaded, not flagged by validation, with a positive input and estimate.
    fun isEstimationValid(): Boolean =
        !isLoadingQuote &&
            quoteValidation?.isBlocker != true &&
            (value.toFloatOrNull() ?: 0.0f) > 0.0 &&
            when (val estimation = orderEstimation) {
                is OrderConsideration.AcquiredShares -> estimation.quantity.toDouble() > 0.0
                is OrderConsideration.OutLay -> estimation.total.isPositive()
                // With no estimate the quote is never usable, which keeps submit disabled for
                // EMPTY and for market orders until an estimate arrives.
                null -> false
            }

    companion object {
        /**
         * Starts as a market buy by value at the quantity-or-value step with no estimate, so
         * isSubmitEnabled is false and isValueEditable is true.
         */
        val EMPTY = OrderTicketViewState(
            limitOrderLabelResId = R.string.empty_string,
            orderTypeButtonTextResId = R.string.empty_string,
            orderTypeLabelTextResId = R.string.empty_string,
            mutualFundTradeTextResId = R.string.empty_string,
            tradeDirection = TradeDirection.BUY,
            orderType = OrderType.MARKET_ORDER_BY_VALUE,
            orderInput = "",
            isLoadingQuote = false,
            isWaitingForOrderExecution = false,
            orderExecutionStatus = null,
            quoteValidation = null,
            bottomSheetContent = BottomSheetContent.Empty,
            showFXRates = false,
            disclaimerText = null,
            accountSelected = null,
            assetCurrency = null,
            assetClass = null,
            assetLatestPrice = null,
            orderExpiryLimit = OrderExpiry.TILL_THE_END_OF_THE_COMING_QUARTER,
            limitOrderPrice = "",
            executedOrder = null,
            limitOrderStep = LimitOrderStep.SET_QUANTITY_OR_VALUE,
            orderEstimation = null,
            costsAndChagres = null,
        )
    }
}
