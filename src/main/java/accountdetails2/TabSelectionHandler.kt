/*
 * Turns a tab choice into a callback with that tab and its position among the current view state's
 * tabs.
 */
package accountdetails2

import accountdetails.AccountDetailsTab
import androidx.compose.runtime.State
import tabs.indexOf
import accountdetails.AccountDetailViewState

private class TabSelectionHandler(
    private val tabState: State<AccountDetailViewState>,
    private val onTabSelected: (AccountDetailsTab, Int) -> Unit
) {
    operator fun invoke(newSelectedTab: AccountDetailsTab) {
        val index = getTabState(tabState).indexOf(newSelectedTab)
        // Tabs with no index are ignored, so the callback only receives an index that was found.
        if (index != null) {
            onTabSelected(newSelectedTab, index)
        }
    }
}
