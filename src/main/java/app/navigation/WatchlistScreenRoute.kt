package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.watchlist.WatchListScreen

/** The watchlist tab's start destination: a product opens its details page in the same tab. */
@Composable
fun WatchlistScreenRoute(navController: NavHostController) {
    WatchListScreen(openAssetDetails = NavigateToProduct(navController))
}
