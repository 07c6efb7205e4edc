package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.core.Base64Utils.base64Encode
import com.bralatro.mobile.android.invest.presentation.features.discover.DiscoverScreen

/** The discover start page of the search tab: categories open their own route, products their page. */
@Composable
fun DiscoverRoute(navigator: NavHostController) {
    DiscoverScreen(
        openSearch = SearchNavigationAction(navigator),
        openCategory = { groupId, groupName -> navigateToRoute(navigator, "discover_category/${base64Encode(8, groupId)}/${base64Encode(8, groupName)}") },
        openAssetDetails = NavigateToProduct(navigator),
    )
}
