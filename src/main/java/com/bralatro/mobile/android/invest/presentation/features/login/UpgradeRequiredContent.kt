/*
 * Lays out the forced-update screen as a full-size column with 16dp padding and 16dp gaps, centred
 * both ways. It stacks a title, a subtitle and one button.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.login.observers.LoginComposables
import presentation.util.findActivity

/**
 * The forced-update screen: title, subtitle and the button that opens the store listing.
 */
@Composable
internal fun UpgradeRequiredContent(onDismiss: (Boolean) -> Unit) {
    // findActivity resolves the hosting activity from the composition's context. The activity and
    // onDismiss go to OpenStoreAction, which becomes the button's onClick.
    val activity = LocalContext.current.findActivity()
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Column stacks its children top to bottom in call order, so the title sits above the
        // subtitle and the button comes last.
        LoginComposables.forceUpgradeTitleLambda()
        LoginComposables.forceUpgradeSubtitleLambda()
        Button(onClick = OpenStoreAction(activity, onDismiss), content = LoginComposables.updateAppButtonLambda)
    }
}
