/*
 * Picks what the bottom of the order ticket shows from the state. An Active processor state shows
 * a result item wired to close, a Failed state shows one with error text wired to retry, and any
 * other state shows the place-order button. The button's error, form-loading and loading flags are
 * all derived from that same state.
 */
package app.orderticket

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import invest.product.Product as Product2

/** "Place order" button and "Order has been placed" when active. */
@Composable
internal fun OrderTicketBottomSection(
    state: OrderTicketState,
    onPlaceOrderClick: () -> Unit,
    product: Product2?,
    onCloseClick: () -> Unit,
    onRetryClick: () -> Unit
) {
    // A safe cast, so any state that is not Active yields null and falls through to the next
    // checks.
    val isPlaceOrderActive = state as? CoroutineProcessorState.Active<*>

    if (isPlaceOrderActive != null) {
        OrderTicketPlaceOrderResultItem(
            bodyFont = theme.typography.body1,
            onCtaClick = onCloseClick
        )
    } else if (state is CoroutineProcessorState.Failed) {
        OrderTicketPlaceOrderResultItem(
            bodyFont = theme.typography.error,
            onCtaClick = onRetryClick
        )
    } else {
        // && binds tighter than ||, so the button is in error if any one case holds: a validator
        // with hasError, a state that is neither validator nor coroutine, a place-order error
        // state, or an account that cannot trade.
        val isError = state is TradeTicketValidator && state.hasError
            || state !is TradeTicketValidator && state !is TradeTicketCoroutine
            || state is OrderTicketState.OrderTicketPlaceOrderError
            || !state.accountSelectedChannel.canPerformTrade

        PlaceOrderButton(
            modifier = Modifier
                .height(dimensionResource(ds.R.dimen.button_small_height))
                .fillMaxWidth(),
            isError = isError,
            isFormLoading = state.isAmountFetching,
            isLoading = state is TradeTicketCoroutine && state.isPlaceOrderLoadingChannel,
            onClick = onPlaceOrderClick
        )
    }
}
