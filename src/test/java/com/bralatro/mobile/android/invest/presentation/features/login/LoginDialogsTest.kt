/*
 * Exercises the login screen's exits that do not sign in: the forgotten-password link and the
 * dialogs shown when the server refuses a login. openLogin starts LoginActivity the way the app
 * does and then launches the recorded Intent. type replaces the text of a field found by its
 * label. The dialog test sets the server's maintenance, upgrade and unavailable flags one at a
 * time before each attempt, so each attempt meets a single condition, and then counts three
 * authenticate posts.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.StandIn

/** The login screen's other ways out: the forgotten-password page and the dialogs of a refused login. */
@RunWith(AndroidJUnit4::class)
class LoginDialogsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    private fun openLogin(): ActivityScenario<Activity> {
        // Robolectric records the started Intent rather than running it; the next line takes that
        // Intent and launches it so the screen runs.
        LoginActivity.Launcher.start(user.app, false)
        return ActivityScenario.launch(shadowOf(user.app).nextStartedActivity)
    }

    /**
     * Clearing first makes each call replace the field's text instead of appending, so the second
     * email case starts from an empty field.
     */
    private fun type(label: Int, text: String) = compose.onNodeWithText(user.string(label)).run {
        performTextClearance()
        performTextInput(text)
    }

    @Test
    fun forgotYourPasswordOpensTheResetPageWithTheTypedEmailOnly() {
        openLogin().use {
            type(R.string.login_email_label, "alice@example.com")
            user.click(user.string(R.string.login_forgot_password))
            // The expected URL carries a username query parameter built from the typed text.
            assertEquals("https://broker.example/forgot-password?username=YWxpY2VAZXhhbXBsZS5jb20=",
                user.awaitStarted(WebViewActivity::class.java).getStringExtra("sinatra_url"))

            // What is not an email address is not handed on.
            type(R.string.login_email_label, "alice")
            user.click(user.string(R.string.login_forgot_password))
            // Text that is not an email address opens the same page with no query at all.
            assertEquals("https://broker.example/forgot-password",
                user.awaitStarted(WebViewActivity::class.java).getStringExtra("sinatra_url"))
        }
    }

    @Test
    fun aRefusedLoginShowsTheMaintenanceUpgradeAndUnavailableDialogs() {
        openLogin().use {
            type(R.string.login_email_label, "alice@example.com")
            type(R.string.login_password_label, "Alice-pass-1")
            val logIn = { user.click(user.string(R.string.login_button_sign_in_default)) }

            server.maintenance = true
            logIn()
            user.awaitText(user.string(R.string.error_service_on_maintenance_title))
            user.click(user.string(android.R.string.ok))

            server.maintenance = false
            // Maintenance is cleared first so that the next refusal is only about the upgrade.
            server.upgradeRequired = true
            logIn()
            user.click(user.string(R.string.login_update_app))
            // Polls the recorded Intents until one is an ACTION_VIEW, the store link opened by the
            // update button.
            assertEquals("market://details?id=com.example.app", user.await {
                shadowOf(user.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }
            }.dataString)

            server.upgradeRequired = false
            server.temporarilyUnavailable = true
            logIn()
            user.awaitText(user.string(R.string.error_app_unavailable_title))
        }
        // Counted after the scenario closes: each of the three attempts must reach the server
        // exactly once.
        assertEquals(3, server.received.count { it.method == "POST" && it.path == "/authenticate" })
    }
}
