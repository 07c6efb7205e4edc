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

private class LoginComposable(
    private val navigator: NavController,
    private val onLoginSuccess: () -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Read during composition; the same context also backs both web actions.
        val context = LocalContext.current
        // The view model is scoped to the hosting activity
        val activity = findActivity(context)!!
        // onLoginSuccess is passed through exactly as the caller supplied it; only the other
        // actions are built here.
        LoginRoute(
            viewModel = hiltViewModel<LoginViewModel>(activity),
            openForgotPasswordWeb = OpenForgotPasswordWeb(context),
            onLoginSuccess = onLoginSuccess,
            openRegistrationProcessingWeb = OpenRegistrationProcessingWeb(context),
            navigateToTrackingPreferences = NavigateToTrackingPreferences(navigator)
        )
    }
}
