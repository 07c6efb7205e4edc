/*
 * Handles an AccountChangedViewEvent by emitting its account id into the view model's
 * accountIdFlow, where the account-loading chain picks it up.
 */
package fennonex

import com.bralatro.mobile.android.invest.presentation.features.valuation.account.FennoNexViewModel
import kotlinx.coroutines.CoroutineScope

class HandleEventsCoroutine(private val viewModel: FennoNexViewModel, private val event: AccountChangedViewEvent) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.accountIdFlow.emit(event.accountId)
    }
}
