/*
 * Registers one composable route per bottom tab on the builder it is invoked with; as a function
 * type, it can be passed where a NavGraphBuilder lambda is expected. Each tab's callback writes
 * the shared snapshot map under the tab's route name, so readers of that map recompose when a
 * value changes.
 */
package app.navigation

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.accounts.AccountsNavHost
import app.watchlist.WatchlistScreen
import search.observe.SearchNavHost

/**
 * The three bottom tabs. Each tab reports in backstack whether it shows more than its root.
 */
class MainTabsNavGraph(
    private val accountsNavController: NavHostController,
    private val backstack: SnapshotStateMap<String, Boolean>,
    private val state: State<BottomNavigationBarViewState>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("accounts") {
            AccountsNavHost(navController = accountsNavController, canNavigateToRoot = { backstack["accounts"] = it })
        }
        // state.value is read inside the route's content, so a change to isDiscoverEnabled reaches
        // the search tab on recomposition.
        builder.composable("search") {
            SearchNavHost(discover = state.value.isDiscoverEnabled, canNavigateToRoot = { backstack["search"] = it })
        }
        builder.composable("watchlist") {
            WatchlistScreen(canNavigateToRoot = { backstack["watchlist"] = it })
        }
    }
}
