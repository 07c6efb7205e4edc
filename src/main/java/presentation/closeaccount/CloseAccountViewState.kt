/*
 * Immutable state of the close-account screen; reducers in this package derive each new state by
 * copying the previous one.
 */
package presentation.closeaccount

import closeaccount.CloseAccountDialogContent as CloseAccountReason

import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.data.api.model.Policy

data class CloseAccountViewState(
    val closePending: Boolean? = null,
    val totalValuation: String? = null,
    val dialogContent: CloseAccountReason = CloseAccountReason.NONE,
    val requestInProgress: Boolean = false,
    val selectedReason: String? = null,
    val reasons: List<String> = emptyList(),
    val privacyPolicy: Policy? = null
) : ViewState {
    /**
     * Fixed at construction: false while a request runs or before a reason is chosen.
     */
    val canSubmit: Boolean = selectedReason != null && !requestInProgress
    val hasDialog = dialogContent != CloseAccountReason.NONE
}
