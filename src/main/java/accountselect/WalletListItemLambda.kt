package accountselect

import androidx.compose.foundation.lazy.LazyListScope
import trading.order.TradeDirection

fun LazyListScope.walletListItem(
    uiState: TradeDirection,
    viewState: AccountViewState,
    listState: AccountListState,
    onAccountSelected: (AccountSelected) -> Unit,
) {
    // Adds one lazy list item holding the whole account section, with the selected account taken
    // from listState.
    item {
        OrderAccountsView.accountSection(
            uiState = uiState,
            selectedAccount = listState.selectedAccount,
            viewState = viewState,
            onAccountSelected = onAccountSelected,
        )
    }
}
