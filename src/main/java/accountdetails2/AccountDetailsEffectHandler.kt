/*
 * Scrolls a pager to the page of the tab named by an OpenTabSideEffect. The tab id is looked up
 * against the current view state inside a coroutine on the given scope.
 */
package accountdetails2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tabs.indexOf
import tabs.tabIdToTab
import accountdetails.AccountDetailViewState

private class AccountDetailsEffectHandler(
    private val scope: CoroutineScope,
    private val tabState: State<AccountDetailViewState>,
    private val pagerState: PagerState
) {
    operator fun invoke(effect: OpenTabSideEffect) {
        scope.launch {
            getTabState(tabState).let { state ->
                val index = state.indexOf(state.tabIdToTab(effect.tabId))
                // An id with no index in the state leaves the pager on its current page.
                if (index != null) {
                    pagerState.scrollToPage(index)
                }
            }
        }
    }
}
