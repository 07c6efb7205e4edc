/*
 * Builds, without drawing it yet, a composable lambda for the app-unavailable screen, with the
 * maintenance icon, the unavailable title, a shared description lambda and an OK button. The
 * button only calls onDismiss(false) and closes nothing itself.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.R
import app.ui.components.GenericScreenWithButton
import app.login.observers.LoginComposables

internal fun AppUnavailableDialogContent(onDismiss: (Boolean) -> Unit): @Composable () -> Unit = {
    GenericScreenWithButton(
        iconRes = R.drawable.ic_maintenance,
        titleRes = R.string.error_app_unavailable_title,
        description = LoginComposables.loginScreenLambda,
        buttonTextRes = android.R.string.ok,
        buttonAction = {
            onDismiss.invoke(false)
        }
    )
}
