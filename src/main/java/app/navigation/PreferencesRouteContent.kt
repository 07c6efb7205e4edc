/*
 * Hosts the nested accounts nav host inside a destination. Its canNavigateToRoot callback writes
 * into the "accounts" flag of the shared map. The toggle is remembered per map instance, so
 * recomposition reuses the same callback.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import app.accounts.AccountsNavHost

fun PreferencesRouteContent(
    navHostController: NavHostController,
    map: SnapshotStateMap<String, Boolean>,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val onBackStackChanged = remember(map) { AccountToggleAction(map) }
    AccountsNavHost(navHostController, canNavigateToRoot = onBackStackChanged)
}
