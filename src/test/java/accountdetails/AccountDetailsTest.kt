package accountdetails

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.applinks.AppLinkActivity
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.AndroidKeyStore
import stubs.StandIn

/** An account's details, opened by the account link as a link tapped on the device opens them (then logging in). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class AccountDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    private val user = SignedIn(compose, server)

    @Before
    fun start() {
        AndroidKeyStore.install()
        server.start()
    }

    @After
    fun stop() = server.close()

    /** Taps the link while signed out: AppLinkActivity hands it to the login screen, which opens the main screen with it. */
    private fun openLink(link: String, username: String = "alice@example.com"): ActivityScenario<Activity> {
        server.state.users.getValue(username).privacyPreferences = mapOf("analytics" to true)
        ActivityScenario.launch<Activity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(user.app, AppLinkActivity::class.java)).close()
        val main = ActivityScenario.launch<Activity>(user.awaitStarted(LoginActivity::class.java)).use {
            compose.onNodeWithText(user.string(R.string.login_email_label)).performTextInput(username)
            compose.onNodeWithText(user.string(R.string.login_password_label)).performTextInput(server.state.users.getValue(username).password)
            compose.onNodeWithText(user.string(R.string.login_button_sign_in_default)).performClick()
            user.awaitStarted(MainActivity::class.java)
        }
        return ActivityScenario.launch<Activity>(main).also {
            for (prompt in listOf(R.string.biometrics_alert_title, R.string.push_notifications_permission_title)) {
                user.awaitText(user.string(prompt))
                user.click(user.string(R.string.no_thanks))
            }
        }
    }

    @Test
    fun showsTheAccountsCashPerWallet() {
        val account = server.state.users.getValue("alice@example.com").accounts.first { it.type == "GIA" }
        account.wallets.first { it.currencyCode == "USD" }.available = java.math.BigDecimal("175.25")
        openLink("https://broker.example/accounts/${account.id}?screen_id=accountDetails")
        user.awaitText("$175.25")
        val texts = user.texts()
        assertTrue(texts.toString(), "£2,500.00" in texts && "General investment account" in texts)
        assertTrue(server.received.any { it.method == "GET" && it.path == "/accounts/${account.id}" })
    }
}
