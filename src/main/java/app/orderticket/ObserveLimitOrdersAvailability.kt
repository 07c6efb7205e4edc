/*
 * Copies each value of the limit-orders feature flag into isLimitOrdersEnabled; collect keeps
 * suspending until that flag flow completes.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTypeSelectorViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

private suspend fun OrderTypeSelectorViewModel.observeLimitOrdersAvailability() {
    featureFlagProvider.limitOrdersAndOrdersRefactor.onEach { isEnabled ->
        setState {
            copy(isLimitOrdersEnabled = isEnabled)
        }
    }.collect()
}
