/*
 * Click handler that starts the login screen with its flag set to true, then finishes the welcome
 * screen.
 */
package com.bralatro.mobile.android.invest.presentation.features.welcome

import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity

internal class CreateAccountAction(
    private val activity: WelcomeActivity
) : () -> Unit {
    override fun invoke() {
        LoginActivity.Launcher.start(activity, true)
        activity.finish()
    }
}
