package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.discover.DiscoverScreen

/** The discover start page of the search tab: categories open their own route, products their page. */
@Composable
fun DiscoverRoute(navigator: NavHostController) {
    DiscoverScreen(
        openSearch = SearchNavigationAction(navigator),
        openCategory = { groupId, groupName -> navigateToRoute(navigator, "discover_category/$groupId/$groupName") },
        openAssetDetails = NavigateToProduct(navigator),
    )
}
