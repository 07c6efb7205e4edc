/*
 * Bottom bar state: the tabs shown and whether the search tab runs with discover.
 */
package app.navigation

import app.presentation.core.ViewState

data class BottomNavigationBarViewState(
    val navItems: List<NavItem>,
    val isDiscoverEnabled: Boolean,
) : ViewState {
    companion object {
        /**
         * Initial state: accounts, search and watchlist items, with discover off.
         */
        val DEFAULT = BottomNavigationBarViewState(
            navItems = listOf(NavItem.AccountsNavItem(), NavItem.SearchNavItem(false), NavItem.WatchlistNavItem(false)),
            isDiscoverEnabled = false,
        )
    }
}
