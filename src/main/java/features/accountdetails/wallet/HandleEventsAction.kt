/*
 * Reacts to an account-changed event by writing that event's account id into the view model's
 * query value.
 */
package features.accountdetails.wallet

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.wallet.AccountWalletsViewModel

class HandleEventsAction(
        private val viewModel: AccountWalletsViewModel,
        private val event: AccountChangedViewEvent
) {

    suspend fun invoke() {
        viewModel.query.value = event.accountId
    }
}
