/*
 * Checks the first launch route with Robolectric: the splash screen hands off to the welcome
 * carousel, and its "Log in" button leads to the login screen. follow launches an activity, runs
 * any steps while it is open, closes it and returns the intent it started next from the shadow
 * application, so each screen is checked by the intent it starts rather than by being run. The key
 * store is installed before the splash screen starts.
 */
package com.bralatro.mobile.android.invest

import android.content.Intent
import java.io.File
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.presentation.SplashScreenActivity
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.features.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.AndroidKeyStore
import stubs.StandIn

/** The program's start: the launcher opens the welcome carousel on a first run, and "Log in" opens the login screen. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<SinatraApplication>()

    /** Starts [intent]'s activity and returns the intent it starts next. */
    private fun follow(intent: Intent, then: (ActivityScenario<android.app.Activity>) -> Unit = {}): Intent? {
        ActivityScenario.launch<android.app.Activity>(intent).use { then(it) }
        return shadowOf(app).nextStartedActivity
    }

    /** Prints the texts of the screen shown and saves a screenshot of it under target/screenshots. */
    private fun showScreen(name: String, scenario: ActivityScenario<android.app.Activity>) {
        // Builds a SignedIn with its own new server only to read texts and take the screenshot; it
        // is not a rule of this test.
        val screen = SignedIn(compose, StandIn())
        println("Screen $name: ${screen.texts().joinToString(" | ")}")
        screen.screenshot(name, scenario)
        println("Screenshot: ${File("target/screenshots/$name.png").absolutePath}")
    }

    @Test
    fun firstRunShowsTheWelcomeCarouselAndLogInOpensTheLoginScreen() {
        // Must run before the splash screen launches.
        AndroidKeyStore.install()
        val welcome = follow(Intent(app, SplashScreenActivity::class.java))!!
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)

        val login = follow(welcome) { scenario ->
            compose.onNodeWithText(app.getString(R.string.welcome_page_1_title)).assertExists()
            showScreen("welcome", scenario)
            compose.onNodeWithText(app.getString(R.string.welcome_log_in_button)).performClick()
        }!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The extra's default here is true, so the assertion passes only if the intent explicitly
        // carries false.
        assertFalse(login.getBooleanExtra("open_registration", true))
    }
}
