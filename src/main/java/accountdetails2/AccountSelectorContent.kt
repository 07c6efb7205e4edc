/*
 * Draws the account selector from the current selector state. When the user picks an account, it
 * reports the new id to the selector view model and then closes the bottom sheet.
 */
package accountdetails2

import accountselector.AccountSelectorViewState
import accountselector.SelectedAccountChanged
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.accountselector.AccountDetailsAccountSelectorViewModel
import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun AccountSelectorContent(
    stateHolder: State<AccountSelectorViewState>,
    viewModel: AccountDetailsAccountSelectorViewModel,
    scope: CoroutineScope,
    refresher: BottomSheetState,
) {
    accountselector
        .renderAccountSelector(
            viewState = stateHolder.value,
            onAccountSelected = { id ->
                viewModel.setEvent(SelectedAccountChanged(newAccountId = id))
                scope.launch {
                    // hide runs in a launched coroutine, so the selection callback returns at
                    // once.
                    refresher.hide()
                }
            }
        )
}
