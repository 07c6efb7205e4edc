/*
 * Builds a composable lambda for the maintenance screen. It uses the same icon and OK button
 * layout as the app-unavailable screen, but with the maintenance title and description. Pressing
 * OK only calls onDismiss(false).
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.R
import app.ui.components.GenericScreenWithButton
import app.login.observers.LoginComposables

internal fun MaintenanceDialogContent(onDismiss: (Boolean) -> Unit): @Composable () -> Unit = {
    GenericScreenWithButton(
        iconRes = R.drawable.ic_maintenance,
        titleRes = R.string.error_service_on_maintenance_title,
        description = LoginComposables.maintenanceDescriptionLambda,
        buttonTextRes = android.R.string.ok,
        buttonAction = {
            onDismiss.invoke(false)
        }
    )
}
