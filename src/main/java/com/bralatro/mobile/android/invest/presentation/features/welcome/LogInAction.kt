/*
 * Click handler that starts the login screen with its flag false, then finishes the welcome
 * screen.
 */
package com.bralatro.mobile.android.invest.presentation.features.welcome

import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity

internal class LogInAction(
    private val activity: WelcomeActivity
) : () -> Unit {
    override fun invoke() {
        LoginActivity.Launcher.start(activity, false)
        activity.finish()
    }
}
