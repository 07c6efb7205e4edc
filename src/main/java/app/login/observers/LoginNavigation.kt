/*
 * Builds the login flow's navigation graph: a NavHost that starts at the caller's route and holds
 * the login and registration screens plus a nested tracking-preferences graph that opens on its
 * prompt screen. One remembered controller is shared by every screen, and openAccounts is passed
 * to both login and tracking.
 */
@file:JvmName("LoginNavigation")

package app.login.observers

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import app.navigation.LoginComposable
import registration.RegistrationComposable
import app.tracking.TrackingNavGraph

@Composable
public fun LoginNavHost(
    startDestination: String,
    openAccounts: () -> Unit
) {
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = startDestination
    ) {
        composable(LOGIN_ROUTE) { LoginComposable(navController, openAccounts) }
        navigation(
            startDestination = "tracking_preferences_prompt",
            route = "tracking_preferences",
            builder = TrackingNavGraph(navController, openAccounts)
        )
        composable(REGISTRATION_ROUTE) { RegistrationComposable(navController) }
    }
}

/**
 * startDestination must equal one of these routes or the nested graph's route
 * "tracking_preferences".
 */
private const val LOGIN_ROUTE = "login"
private const val REGISTRATION_ROUTE = "registration"
