/*
 * Builds the account details tab content as a composable that takes a tab id and chooses what to
 * draw. Holdings and activity have their own screens, and SIPP accounts get extra actions under
 * holdings. Every other id goes to a generic tab, which receives OpenTabById built from the view
 * state and the tab callback.
 */
package accountdetails

import invest.account.AccountType
import app.invest.accountholdings.AccountHoldings
import accountselector.AccountSelectorViewState
import app.activity.AccountActivityScreen
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.Sheet
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs.AccountDetailsGenericTab

/**
 * The returned lambda captures state and actions as passed here, so a newer state is only seen by
 * a lambda built from it.
 */
internal fun AccountTabsContent(
    accountId: String,
    onAccountAction: (String, String) -> Unit,
    state: AccountDetailViewState,
    actions: AccountSelectorViewState,
    onSheetSelected: (Sheet) -> Unit,
    onCodeClick: (String) -> Unit,
    onActivityRefresh: () -> Unit,
    onActivityClick: (String) -> Unit,
    onTabSelected: (AccountDetailsTab) -> Unit,
): @Composable (String) -> Unit =
    { tabId ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
        ) {
            // Tab ids are compared as exact strings, so a differently cased id such as "Holdings"
            // falls through to the generic branch.
            if (tabId == "holdings") {
                AccountHoldings(accountId, onAccountAction)
                // Only SIPP accounts get this section. It uses the "sippActions" template and the
                // selector's selectedAccountId rather than accountId, with autoRefresh on.
                if (state.accountType == AccountType.SIPP) {
                    DynamicSection(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        accountId = actions.selectedAccountId,
                        templateId = "sippActions",
                        openSheet = onSheetSelected,
                        openDestination = onCodeClick,
                        autoRefresh = true
                    )
                }
            } else if (tabId == "activity") {
                // onActivityRefresh is wired to openActivity and onActivityClick to
                // openActivityDetails.
                AccountActivityScreen(
                    accountId = accountId,
                    openActivity = onActivityRefresh,
                    openActivityDetails = onActivityClick,
                )
            } else {
                // Any other id, including an empty one, renders the generic tab.
                AccountDetailsGenericTab(
                    modifier = Modifier.fillMaxSize(),
                    tabId,
                    accountId,
                    OpenTabById(
                        state = state,
                        onTabSelected = onTabSelected,
                    ),
                    onCodeClick,
                )
            }
        }
    }
