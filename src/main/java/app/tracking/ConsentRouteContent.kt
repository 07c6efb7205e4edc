/*
 * A navigation destination that shows the manage-preferences screen. Going back pops the back
 * stack, onDone is passed through unchanged, and a RegistrationRouteSetup is built from the same
 * controller. All arguments are positional, so their order must match the screen's parameters.
 */
package app.tracking

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesScreen

@Composable
fun AnimatedContentScope.ConsentRouteContent(
    navController: NavController,
    onDone: () -> Unit
) {
    ManageTrackingPreferencesScreen(
        { navController.popBackStack() },
        onDone,
        RegistrationRouteSetup(navController)
    )
}
