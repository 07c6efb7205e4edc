package com.bralatro.mobile.android.invest.presentation.features.login.registration

import android.app.Activity
import android.content.Intent
import android.util.Base64
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.SplashScreenActivity
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.StandIn
import stubs.User

/** Opening an account from the welcome screen: consent, what you'll need, the registration page, then signed in. */
@RunWith(AndroidJUnit4::class)
class RegistrationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    /** From the launcher: the welcome screen's "Create an account", then the consent prompt's "Accept all". */
    private fun openRegistration(): ActivityScenario<Activity> {
        ActivityScenario.launch<Activity>(Intent(user.app, SplashScreenActivity::class.java)).close()
        ActivityScenario.launch<Activity>(shadowOf(user.app).nextStartedActivity).use {
            user.click(user.string(R.string.welcome_create_account_button))
        }
        return ActivityScenario.launch<Activity>(shadowOf(user.app).nextStartedActivity).also {
            user.click(user.string(R.string.tracking_help_us_get_tailored_experience))
            user.awaitText(user.string(R.string.what_you_will_need))
        }
    }

    @Test
    fun getStartedOpensTheRegistrationPageWhoseAutoLoginSignsTheNewUserIn() {
        openRegistration().use { scenario ->
            user.click(user.string(R.string.get_started))
            val page = user.await { shadowOf(user.app).nextStartedActivity }
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals("https://portal.example/mfe/registration/1.1/register", page.getStringExtra("sinatra_url"))

            // The page registers the user with the servers and hands the app its credentials.
            server.state.users["dave@example.com"] = User("dave@example.com", "Dave-pass-4", "person-1004", "Dave", "Day", "1990-01-01")
                .apply { privacyPreferences = mapOf("NECESSARY" to true) }
            val password = Base64.encodeToString("Dave-pass-4".toByteArray(), Base64.NO_WRAP)
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                    Intent().putExtra("pwa_message", PWAMessage.AutoLogin(PWAMessage.AutoLogin.Payload("dave@example.com", password))))
            }
            user.awaitStarted(MainActivity::class.java)
        }
        val signIn = server.received.last { it.method == "POST" && it.path == "/authenticate" }.json()!!
        assertEquals("dave@example.com" to "Dave-pass-4", signIn["username"] to signIn["password"])
        assert(server.received.any { it.method == "POST" && it.path == "/governance/privacy-preferences" })
    }

    @Test
    fun registrationUnderMaintenanceShowsTheMaintenanceNotice() {
        openRegistration().use {
            server.maintenance = true
            user.click(user.string(R.string.get_started))
            user.awaitText(user.string(R.string.error_service_on_maintenance_title))
            assert(server.received.any { it.path == "/systemStatus" })
        }
    }
}
