/*
 * Keeps the order ticket's charges in step with the chosen account and order type. load combines
 * the view model's account and order type flows, drops nulls, and fetches charges from the
 * repository for each pair. It then turns each Result into a state reducer: success stores the
 * charges, failure clears them. The trade direction is read from the current UI state at fetch
 * time, so a change to it alone starts no refetch. load suspends for as long as collection runs
 * and returns only when collection ends.
 */
package app.orderticket

import accountselect.AccountSelected
import app.charges.Charges
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import trading.order.OrderType

class ChargesInformationLoader(
    private val viewModel: OrderTicketViewModel
) {
    class ChargesFetcher(
        private val viewModel: OrderTicketViewModel
    ) {
        /**
         * Product id and trade direction are read from the view model at the moment of the call,
         * not captured when the fetcher is built.
         */
        suspend fun fetch(
            account: AccountSelected,
            orderType: OrderType
        ): Result<Charges> =
            viewModel.chargesRepository.charges(
                account.accountId,
                account.walletCurrency,
                viewModel.productId,
                orderType,
                viewModel.uiState.value.tradeDirection
            )
    }

    class ChargesStateUpdater(
        private val viewModel: OrderTicketViewModel
    ) {
        class ChargesSuccessReducer(
            private val charges: Charges
        ) : (OrderTicketState) -> OrderTicketState {
            override fun invoke(state: OrderTicketState): OrderTicketState =
                state.copy(costsAndChagres = charges)
        }

        /**
         * Setting charges to null on failure means a failed refetch leaves no charges from an
         * earlier account or order type on screen.
         */
        object ChargesErrorReducer : (OrderTicketState) -> OrderTicketState {
            override fun invoke(state: OrderTicketState): OrderTicketState =
                state.copy(costsAndChagres = null)
        }

        /**
         * A failure is absorbed here and never rethrown, so one failed fetch does not end the
         * collection in load.
         */
        fun update(result: Result<Charges>) {
            result.fold(
                onSuccess = { viewModel.setState(ChargesSuccessReducer(it)) },
                onFailure = { viewModel.setState(ChargesErrorReducer) }
            )
        }
    }

    // Refetches charges whenever the selected account or order type changes.
    suspend fun load() {
        val chargesFetcher = ChargesFetcher(viewModel)
        val chargesStateUpdater = ChargesStateUpdater(viewModel)
        // Emits only once both flows have produced a non-null value; after that, a change in
        // either pairs with the latest value of the other.
        combine(
            viewModel.accountSelectedFlow.filterNotNull(),
            viewModel.orderTypeFlow.filterNotNull()
        ) { account, orderType ->
            chargesFetcher.fetch(account, orderType)
        }
            .onEach { chargesStateUpdater.update(it) }
            .collect()
    }
}
