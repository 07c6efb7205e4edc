/*
 * Resets a password from an app link by clearing the stored biometric registration, then starting
 * login followed by a web view.
 */
package app.applinks

import com.bralatro.mobile.android.invest.presentation.applinks.AppLink
import com.bralatro.mobile.android.invest.presentation.applinks.AppLinkActivity

suspend fun AppLinkActivity.resetPassword(appLink: AppLink) {
    // This is awaited before login starts, so the login flow never sees the old biometric
    // registration.
    biometricsPreferenceRepository.unregisterBiometrics()
    startLoginThenWebView(appLink)
}
