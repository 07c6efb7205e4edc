/*
 * Chooses between the biometric flow and the sign-in screen using a saveable flag that starts
 * true.
 */
package com.bralatro.mobile.android.invest.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

// Shows the biometric flow until it is cleared, then the sign-in content
@Composable
internal fun MainContent(activity: MainActivity) {
    // rememberSaveable keeps the flag across configuration changes and state restoration, so a
    // cleared flag stays cleared.
    val showBiometricAuthentication = rememberSaveable(init = TrueStateSupplier)
    if (showBiometricAuthentication.value) {
        val biometricAvailable = activity.biometricAvailable
        // onClear sets the flag false, which switches this composable to sign-in on the next
        // recomposition.
        val onClear = remember(showBiometricAuthentication) { ClearBooleanStateAction(showBiometricAuthentication) }
        MainActivity.showBiometricContent(activity, biometricAvailable, onClear)
    } else {
        MainActivity.showSignInContent(activity)
    }
}
