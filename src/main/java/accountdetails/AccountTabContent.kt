package accountdetails

import accountselector.AccountSelectorViewState
import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.domain.nortefen.model.Sheet

/** The content of the account's tab with id [type]. */
@Composable
fun AccountTabContent(
    type: String,
    accountId: String,
    state: AccountDetailViewState,
    accountData: AccountSelectorViewState,
    onTabSelected: (AccountDetailsTab) -> Unit,
    openAssetDetails: (String, String) -> Unit,
    openSheet: (Sheet) -> Unit,
    openDestination: (String) -> Unit,
    openActivity: () -> Unit,
    openActivityDetails: (String) -> Unit,
) = AccountTabsContent(
    accountId = accountId,
    onAccountAction = openAssetDetails,
    state = state,
    actions = accountData,
    onSheetSelected = openSheet,
    onCodeClick = openDestination,
    onActivityRefresh = openActivity,
    onActivityClick = openActivityDetails,
    onTabSelected = onTabSelected,
)(type)
