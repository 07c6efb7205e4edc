/*
 * Checks how links that the manifest routes to AppLinkActivity are handed on. Each test builds the
 * browsable view intent, resolves and launches it, and waits for that activity to finish. It then
 * reads what the activity started from Robolectric's queue of started intents. When signed out a
 * link goes through LoginActivity first; when signed in it starts its screens at once.
 */
package com.bralatro.mobile.android.invest.presentation.applinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.DeepLink
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.StandIn

/** Links that the manifest gives the app: through the login screen when signed out, straight on when signed in. */
@RunWith(AndroidJUnit4::class)
class AppLinkTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Made anew with each test instance and shared with the rule below, which starts and closes
     * it; tests change its users and read the requests it received.
     */
    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    /** Opens [link] as the system would: the activity that the manifest's intent filters resolve it to. */
    private fun follow(link: String) {
        // The browsable category and the app's own package make the resolution match a link tapped
        // in a browser, limited to this app's filters.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(user.app.packageName)
        // No matching filter gives null, so the double bang throws and the test fails here.
        val target = user.app.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        assertEquals(AppLinkActivity::class.java.name, target)
        // The link's activity finishes itself once it has handed the link on.
        ActivityScenario.launch<Activity>(view.setClassName(user.app, target)).use { link ->
            user.await { (link.state == Lifecycle.State.DESTROYED || run { var done = false; link.onActivity { done = it.isFinishing }; done }).takeIf { it } }
        }
    }

    @Test
    fun anAccountLinkSignsInFirstAndAMessageLinkThenOpensTheThread() {
        server.state.users.getValue("alice@example.com").privacyPreferences = mapOf("NECESSARY" to true)
        follow("https://broker.example/accounts/acc-1001-isa?screen_id=accountDetails")
        // awaitStarted takes started intents off the queue until one is for LoginActivity, so the
        // login screen launched is the one the link asked for.
        ActivityScenario.launch<Activity>(user.awaitStarted(LoginActivity::class.java)).use {
            compose.onNodeWithText(user.string(R.string.login_email_label)).performTextInput("alice@example.com")
            compose.onNodeWithText(user.string(R.string.login_password_label)).performTextInput("Alice-pass-1")
            compose.onNodeWithText(user.string(R.string.login_button_sign_in_default)).performClick()
            val main = user.awaitStarted(MainActivity::class.java)
            // The link reaches the main screen unchanged, as a parcelable DeepLink under this
            // extra key.
            assertEquals(DeepLink("https://broker.example/accounts/acc-1001-isa?screen_id=accountDetails"),
                main.getParcelableExtra<DeepLink>("deep_link_extra_key"))
        }
        assert(server.received.any { it.method == "POST" && it.path == "/authenticate" })

        // Signed in now: the thread opens over the main screen without a login.
        follow("https://invest.example/messageThreads?threadId=th-7")
        // Exactly two started intents are read and keyed by class name; a missing one is null and
        // throws, and a repeated class would shrink the key set so the next check fails.
        val started = List(2) { shadowOf(user.app).nextStartedActivity }.associateBy { it.component!!.className }
        assertEquals(setOf(MainActivity::class.java.name, EvtaLiaActivity::class.java.name), started.keys)
        val thread = started.getValue(EvtaLiaActivity::class.java.name)
        assertEquals(DeepLink("https://invest.example/messageThreads?threadId=th-7"), thread.getParcelableExtra<DeepLink>("deep_link_extra_key"))
    }

    @Test
    fun aResetPasswordLinkForgetsTheBiometricLoginAndOpensItsPageAfterLogin() {
        server.state.users.getValue("alice@example.com").privacyPreferences = mapOf("NECESSARY" to true)
        // The password as biometric setup stores it.
        val stored = PreferenceManager.getDefaultSharedPreferences(user.app)
        // Writes both keys the way BiometricLoginTest finds them after setup; commit, unlike
        // apply, has written them before the link is followed.
        stored.edit().putString("EncryptedPassword", "c2VjcmV0").putString("EncryptedPasswordIV", "aXY=").commit()
        follow("https://broker.example/reset-password?token=rt-5")
        // Following the link alone clears the stored IV, before any login.
        assertFalse(stored.contains("EncryptedPasswordIV"))
        ActivityScenario.launch<Activity>(user.awaitStarted(LoginActivity::class.java)).use {
            user.signIn("alice@example.com")
            val page = user.awaitStarted(WebViewActivity::class.java)
            // The page opens at the link's own address, passed as a string extra.
            assertEquals("https://broker.example/reset-password?token=rt-5", page.getStringExtra("sinatra_url"))
        }
    }
}
