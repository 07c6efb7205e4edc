package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.welnono.ResultMessageHandler
import registration.screens.registrationGraph

/**
 * The activity's navigation host for the form at formUri.
 */
@Composable
fun DynamicFormNavHost(activity: DynamicFormActivity, formUri: String) {
    activity.DynamicFormNavHost(formUri)
}

/**
 * The registration flow for the form at formUri: email, password, then the form pages; its
 * result is handed back to the activity's caller.
 */
@Composable
fun FormScreen(activity: DynamicFormActivity, formUri: String) {
    val navController = rememberNavController()
    NavHost(navController, startDestination = "registration_email") {
        registrationGraph(
            navController = navController,
            registrationType = formUri,
            onClose = { activity.finish() },
            onFinished = ResultMessageHandler(activity),
        )
    }
}
