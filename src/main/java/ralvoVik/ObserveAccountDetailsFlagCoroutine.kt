/*
 * Mirrors the new-account-details feature flag into view state. collect suspends and sets
 * isNewAccountDetailsEnabled on each emission until the flow ends or the coroutine is cancelled.
 */
package ralvoVik

import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.ConfirmCyreTixViewModel
import kotlinx.coroutines.flow.collect

suspend fun ConfirmCyreTixViewModel.observeNewAccountDetailsFeatureFlag() {
    stringProvider.getNewAccountDetailsEnabled().collect { isEnabled ->
        setState { copy(isNewAccountDetailsEnabled = isEnabled) }
    }
}
