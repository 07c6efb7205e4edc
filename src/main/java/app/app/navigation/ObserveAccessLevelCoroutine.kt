/*
 * Keeps the bottom bar state in step with the access level. Each emitted level becomes a list of
 * three items. After that, the discover setting is read once per emission and both are written to
 * the view model. The call suspends while the flow keeps emitting.
 */
package app.navigation

import app.model.AccessLevel
import com.bralatro.mobile.android.invest.presentation.navigation.BottomNavigationBarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class ObserveAccessLevelCoroutine(
    private val model: BottomNavigationBarViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // set enabled state of items per access level
        model.primaryUseCase.accessLevelFlow
            .mapLatest { result: Result<AccessLevel> ->
                val accessLevel = result.getOrDefault(AccessLevel.LIMITED)
                // A failed result counts as LIMITED, so only a successful DEFAULT enables search
                // and watchlist. Accounts stays enabled either way.
                val enableItem = accessLevel == AccessLevel.DEFAULT
                listOf(
                    NavItem.AccountsNavItem(),
                    NavItem.SearchNavItem(enableItem),
                    NavItem.WatchlistNavItem(enableItem),
                )
            }
            .collect { navItems ->
                val isDiscoverEnabled = model.secondaryUseCase
                    .showDiscoverPage
                    .first()

                // The whole state is replaced on each emission, and a null discover value becomes
                // false.
                model.setState {
                    BottomNavigationBarViewState(
                        navItems = navItems,
                        isDiscoverEnabled = isDiscoverEnabled ?: false
                    )
                }
            }
    }
}
