/*
 * Signs in through the login screen against the server and checks what reaches it, without the
 * SignedIn rule. Before each test the code installs the AndroidKeyStore helper and starts the
 * server itself, and it closes the server afterwards. logIn types both fields and taps the button.
 * await repeatedly idles Compose and polls a condition for up to 20 s. awaitStarted drains the
 * application's recorded Intents, looking for one activity class. The third test shortens the
 * token lifetime to force an early refresh, then clears the sessions so the app is refused and
 * returns to login.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SinatraApplication
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.AndroidKeyStore
import stubs.StandIn

/** Logging in from the login screen against the stand-in, and staying signed in afterwards. */
@RunWith(AndroidJUnit4::class)
class LoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    /**
     * A getter, so each use reads the application Robolectric built for the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<SinatraApplication>()

    @Before
    fun start() {
        // Runs before each test, ahead of any screen that could reach the Android key store.
        AndroidKeyStore.install()
        server.start()
    }

    @After
    fun stop() = server.close()

    /** Opens the login screen as the welcome screen does, types the credentials and taps log in. */
    private fun logIn(username: String, password: String): ActivityScenario<LoginActivity> {
        LoginActivity.Launcher.start(app, false)
        val scenario = ActivityScenario.launch<LoginActivity>(shadowOf(app).nextStartedActivity)
        compose.onNodeWithText(app.getString(R.string.login_email_label)).performTextInput(username)
        compose.onNodeWithText(app.getString(R.string.login_password_label)).performTextInput(password)
        compose.onNodeWithText(app.getString(R.string.login_button_sign_in_default)).performClick()
        return scenario
    }

    /** Runs the main thread until [condition] holds, for at most 20 s. */
    private fun <T : Any> await(condition: () -> T?): T {
        // Wall-clock deadline 20,000 ms after the first call; with 100 ms sleeps that allows at
        // most about 200 polls before check fails.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // Idling first lets pending composition and main-thread work finish before the
            // condition is read.
            compose.waitForIdle()
            condition()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "not reached in 20 s" }
            Thread.sleep(100)
        }
    }

    private fun awaitStarted(activity: Class<*>): Intent = await {
        // Each poll drains every Intent recorded so far; Intents for other classes are dropped and
        // later calls won't see them.
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == activity.name }
    }

    @Test
    fun loggingInOpensTheMainScreenWithTheTypedCredentials() {
        server.state.users.getValue("alice@example.com").privacyPreferences = mapOf("analytics" to true)

        logIn("alice@example.com", "Alice-pass-1").use { awaitStarted(MainActivity::class.java) }

        // single fails unless the login made exactly one authenticate post.
        val call = server.received.single { it.method == "POST" && it.url.encodedPath == "/authenticate" }
        assertEquals("alice@example.com", call.json()!!["username"])
        assertEquals("Alice-pass-1", call.json()!!["password"])
    }

    @Test
    fun aWrongPasswordShowsTheInvalidCredentialsMessage() {
        logIn("alice@example.com", "not-her-password").use {
            await { compose.onAllNodesWithTextCount(app.getString(R.string.login_invalid_credentials)).takeIf { it > 0 } }
        }
    }

    @Test
    fun aTokenNearExpiryIsRefreshedAndARefusedRefreshReturnsToLogin() {
        server.state.users.getValue("alice@example.com").privacyPreferences = mapOf("analytics" to true)
        // The app refreshes two minutes before expiry: this token is due almost at once.
        server.accessTokenLifetime = Duration.ofSeconds(122)

        logIn("alice@example.com", "Alice-pass-1").use {
            awaitStarted(MainActivity::class.java)
            // A PATCH to authenticate is the refresh; a 122 s lifetime minus the two-minute margin
            // makes it due after about 2 s.
            await { server.received.firstOrNull { it.method == "PATCH" && it.url.encodedPath == "/authenticate" } }

            // With the sessions cleared the server no longer accepts the app's token, and the test
            // expects the app to fall back to the login screen.
            server.state.sessions.clear()
            val login = awaitStarted(LoginActivity::class.java)
            // The default of true makes this fail when the extra is missing, so the app must set
            // false explicitly.
            assertEquals(false, login.getBooleanExtra("open_registration", true))
        }
    }

    /**
     * Returns a count instead of asserting, so await can keep polling until it is positive.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
