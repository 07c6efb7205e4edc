package accountdetails2

import accountdetails.AccountDetailViewState
import androidx.compose.runtime.State
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.refactor.AccountDetailEvent

/** Tells the account details screen to open the tab with [tabId]. */
data class OpenTabSideEffect(val tabId: String) : AccountDetailEvent

/** The account details state the tab handlers read. */
internal fun getTabState(state: State<AccountDetailViewState>): AccountDetailViewState = state.value
