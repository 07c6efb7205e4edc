/*
 * Registers two destinations, an email step and a dynamic-form password step, both with horizontal
 * slide transitions, then adds the fast-track graph to the same builder. The email screen moves
 * forward to the password route or to whatever route string openFastTrack receives, and pops
 * itself when closed. The password form's result decides between onFinished and onClose.
 */
package registration.screens

import android.os.Parcelable
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * Routes of the registration flow, followed by the fast-track graph.
 */
fun NavGraphBuilder.registrationGraph(
    navController: NavHostController,
    registrationType: String,
    onClose: () -> Unit,
    onFinished: (Parcelable) -> Unit
) {
    // No enterTransition is given here, so this route uses the default enter animation, unlike the
    // password route.
    composable(
        "registration_email",
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) }
    ) {
        RegistrationEmailScreen(
            requestNewAccountPassword = { navController.navigate("registration_password") },
            openFastTrack = { navController.navigate(it) },
            closeScreen = { navController.popBackStack() }
        )
    }
    composable(
        "registration_password",
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) }
    ) {
        // DynamicFormRoute returns a function that is invoked with this destination's scope and
        // back stack entry; a non-null result finishes the flow, and null is treated as a close.
        DynamicFormRoute({ result -> if (result != null) onFinished(result) else onClose() }, navController, registrationType)(this, it)
    }
    // Registered after both registration routes; each result is passed through to onFinished
    // unchanged.
    fastTrackGraph(navController, registrationType, { onFinished(it) }, onClose)
}
