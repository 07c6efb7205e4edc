/*
 * Adds exactly one lazy-list item for one account. The item renders accountSection and passes
 * along the trade direction, the list state's selected account and the selection callback
 * unchanged.
 */
package accountselect

import androidx.compose.foundation.lazy.LazyListScope
import trading.order.TradeDirection

fun LazyListScope.walletListItem(
    uiState: TradeDirection,
    viewState: AccountViewState,
    listState: AccountSelectorState,
    onAccountSelected: (AccountSelected) -> Unit,
) {
    item {
        accountSection(
            tradeDirection = uiState,
            selected = listState.selectedAccount,
            viewState = viewState,
            onSelected = onAccountSelected,
        )
    }
}
