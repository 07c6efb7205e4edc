/*
 * Builds the support destination content. Support navigation goes through the nav controller, and
 * EvtaLiaActivity is launched using the context passed in.
 */
package app.navigation

import android.content.Context

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import support.SupportScreen

fun MessagesAndHelpRoute(
    context: Context,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SupportScreen(
        supportNavigator = SupportNavigationAction(navController),
        openEvtaLia = EvtaLiaLauncher(context),
    )
}
