/*
 * Composes the order ticket navigation graph, passing in the trade direction, account, product and
 * input values read from the hosting activity.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import androidx.compose.runtime.Composable
import app.orderticket.OrderTicketNavGraph

class OrderTicketContent(private val activity: OrderTicketActivity) {

    @Composable
    operator fun invoke() {
        OrderTicketNavGraph(
            tradeDirection = activity.tradeDirection,
            accountId = activity.accountId,
            productId = activity.productId,
            input = activity.input,
            closeScreen = activity::finish
        )
    }
}
