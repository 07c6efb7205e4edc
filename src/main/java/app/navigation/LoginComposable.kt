/*
 * Hosts the login route, connecting its callbacks to web pages, the tracking-preferences
 * destination and a success action supplied by the caller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import presentation.util.findActivity
import com.bralatro.mobile.android.invest.presentation.features.login.LoginRoute
import com.bralatro.mobile.android.invest.presentation.features.login.LoginViewModel

@Composable
internal fun LoginComposable(
    navigator: NavController,
    onLoginSuccess: () -> Unit
) {
        val context = LocalContext.current
        // The view model is scoped to the hosting activity
        val activity = context.findActivity()!!
        // Successful login does not navigate here; onLoginSuccess decides what opening the
        // accounts means.
        LoginRoute(
            viewModel = hiltViewModel<LoginViewModel>(activity),
            openForgottenPassword = OpenForgotPasswordWeb(context),
            openAccounts = onLoginSuccess,
            notifyDuplicatedUserApplicationFound = OpenRegistrationProcessingWeb(context),
            openTrackingPreferences = NavigateToTrackingPreferences(navigator)
        )
}
