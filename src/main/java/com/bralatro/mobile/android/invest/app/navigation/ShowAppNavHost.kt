package com.bralatro.mobile.android.invest.app.navigation

import androidx.compose.runtime.Composable
import app.navigation.AppNavHost

/**
 * The signed-in start: the biometric prompt, then the push notification prompt, then onClear opens the main tabs.
 */
@Composable
fun showAppNavHost(isBiometricAvailable: Boolean, onClear: () -> Unit) {
    AppNavHost(showPushNotifier = isBiometricAvailable, openHome = onClear)
}
