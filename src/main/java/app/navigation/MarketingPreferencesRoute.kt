/*
 * Supplies the marketing preferences destination content. Its back callback is a SettingsAction
 * bound to the same controller, not a plain pop.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesScreen

fun MarketingPreferencesRoute(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    MarketingPreferencesScreen(onBack = SettingsAction(navController))
}
