/*
 * Builds the content for the account activity details destination. Opening a contract note and
 * navigating up both act on the given nav controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.bralatro.mobile.android.invest.presentation.features.activity.detail.AccountActivityDetailsScreen

fun ActivityDetailRoute(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AccountActivityDetailsScreen(
        openContractNote = ViewDocumentAction(navController),
        navigateUp = NavigateBackAction(navController),
    )
}
