/*
 * Hosts the tabbed main screen: a scaffold whose bottom bar lists tabs supplied by the view model,
 * and whose body is a nav host driven by a primary controller. A second controller is passed into
 * the tab graph, and it receives deep links from the view model's effect flow. A remembered map of
 * per-tab flags is shared with that graph. The bar's click handler reads those flags to decide
 * whether reselecting a tab should first pop back within it.
 */
package app.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import backstack.isActive
import com.bralatro.mobile.android.invest.presentation.navigation.BottomNavigationBarViewModel
import effects.ConfigureSideEffects

@Composable
fun BottomNavigationBar(
    items: List<NavItem>,
    currentRoute: String,
    navigate: (route: String, isCurrentDestinationSelected: Boolean) -> Unit
) {
    BottomNavigation(backgroundColor = MaterialTheme.colors.surface) {
        // One item is drawn per entry in items. An item counts as selected only when its route
        // string equals currentRoute exactly.
        items.forEach { item ->

            val selected = currentRoute == item.route
            val enabled = item.enabled

            BottomNavigationItem(
                icon = {
                    ThemedIconContent(selected = selected, state = item)()
                },
                selected = selected,
                onClick = remember(navigate, item, selected) {
                    {
                        // Passes whether this item was already selected, so the caller can treat a
                        // tap on the current tab as a reselect rather than a switch.
                        navigate(item.route, selected)
                    }
                },
                enabled = enabled,
                label = {
                    NavItemLabel(item = item, currentRoute = currentRoute)
                },
                alwaysShowLabel = true,
                selectedContentColor = MaterialTheme.colors.onSurface,
                unselectedContentColor = itemColor(item),
            )
        }
    }
}

@Composable
fun itemColor(item: NavItem): Color {
    // Enabled tabs use the primary colour. Disabled ones use primary at 15% alpha, so they read as
    // greyed out next to enabled tabs.
    return when {
        item.enabled -> {
            MaterialTheme.colors.primary
        }

        else -> {
            MaterialTheme.colors.primary.copy(alpha = 0.15f)
        }
    }
}

@Composable
fun BottomNavigationScreen(onBack: () -> Unit) {
    val viewModel: BottomNavigationBarViewModel = hiltViewModel<BottomNavigationBarViewModel>()
    // Kept as State and read through .value inside the bottom bar lambda, so new nav items from
    // the view model recompose the bar.
    val state = viewModel.state.collectAsStateWithLifecycle()

    // The primary controller drives the tab NavHost below. The secondary one is handed to the tab
    // graph and is the target of deep links and of the start-tab reselect pop.
    val primaryNavController = rememberNavController()
    val secondaryNavController = rememberNavController()
    val navBackStackEntry by primaryNavController.currentBackStackEntryAsState()
    val secondaryBackStackEntry by secondaryNavController.currentBackStackEntryAsState()
    // Falls back to an empty string before any entry exists, so no tab matches as selected.
    val currentRoute = navBackStackEntry?.destination?.route ?: ""
    // Per-tab flags keyed by route, created once and kept across recompositions. Only these three
    // routes start with an entry, all false. Code that receives the map, such as
    // AccountToggleAction, flips them.
    val backstack = remember {
        mutableStateMapOf(
            "accounts" to false,
            "search" to false,
            "watchlist" to false,
        )
    }
    BackHandler(onBack = onBack)
    // Effect collection is set up only while isActive holds for the current entries of both
    // controllers.
    if (isActive(secondaryBackStackEntry) && isActive(navBackStackEntry)) {
        ConfigureSideEffects(flow = viewModel.effectFlow) { effect: ExternalNavigationEffect ->
            secondaryNavController.handleDeepLink(effect.deepLink)
        }
    }

    Scaffold(
        bottomBar = {
            BottomNavigationBar(state.value.navItems, currentRoute) { route: String, isCurrentDestinationSelected: Boolean ->
                // Reselecting a tab that has its own back stack pops it
                if (isCurrentDestinationSelected && backstack[route] == true) {
                    // Example: the start route is "accounts". Reselecting accounts pops the
                    // secondary stack back to its "accounts" entry. Reselecting another flagged
                    // tab pops the top entry of the primary stack.
                    val startDestinationRoute = primaryNavController.graph.startDestinationRoute
                    if (route == startDestinationRoute) {
                        // inclusive = false keeps the matching entry itself on the stack and
                        // removes only the entries above it.
                        secondaryNavController.popBackStack(route, inclusive = false)
                    } else {
                        primaryNavController.popBackStack()
                    }
                }
                // Runs on every click, after any pop, with options built by
                // NavigateToRouteWithPopUp.
                primaryNavController.navigate(route, NavigateToRouteWithPopUp(primaryNavController))
            }
        }) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The start destination must exist in MainTabsNavGraph. It is also what
            // graph.startDestinationRoute returns in the reselect branch above.
            NavHost(
                navController = primaryNavController,
                startDestination = "accounts",
                builder = MainTabsNavGraph(secondaryNavController, backstack, state)
            )
        }
    }
}
