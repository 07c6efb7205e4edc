/*
 * Builds the pair sent for quoting from the order type fixed at construction and each selected
 * account passed in.
 */
package app.orderticket

import accountselect.AccountSelected
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import trading.order.OrderType

class OrderQuotesPairMapper(
    private val instrument: OrderType
) {
    suspend operator fun invoke(
        state: OrderTicketState,
        it: AccountSelected
    ): Pair<OrderType, AccountSelected> = Pair(instrument, it)
}
