package com.bralatro.mobile.android.invest

import android.content.Intent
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
import stubs.AndroidKeyStore

/** The program's start: the launcher opens the welcome carousel on a first run, and "Log in" opens the login screen. */
@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<SinatraApplication>()

    /** Starts [intent]'s activity and returns the intent it starts next. */
    private fun follow(intent: Intent, then: () -> Unit = {}): Intent? {
        ActivityScenario.launch<android.app.Activity>(intent).use { then() }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun firstRunShowsTheWelcomeCarouselAndLogInOpensTheLoginScreen() {
        AndroidKeyStore.install()
        val welcome = follow(Intent(app, SplashScreenActivity::class.java))!!
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)

        val login = follow(welcome) {
            compose.onNodeWithText(app.getString(R.string.welcome_page_1_title)).assertExists()
            compose.onNodeWithText(app.getString(R.string.welcome_log_in_button)).performClick()
        }!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertFalse(login.getBooleanExtra("open_registration", true))
    }
}
