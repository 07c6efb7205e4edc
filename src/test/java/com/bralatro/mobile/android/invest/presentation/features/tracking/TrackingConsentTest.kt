package com.bralatro.mobile.android.invest.presentation.features.tracking

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.StandIn

/** The tracking consent prompt that a first login shows: choosing categories, accepting all, not asking again. */
@RunWith(AndroidJUnit4::class)
class TrackingConsentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    /** Logs [username] in on the login screen, whose privacy preferences the stand-in may not know yet. */
    private fun logIn(username: String, password: String): ActivityScenario<Activity> {
        // The launcher only sends a start intent to the app. `nextStartedActivity` pops that
        // intent from Robolectric's shadow so `ActivityScenario` can launch the real screen.
        LoginActivity.Launcher.start(user.app, false)
        return ActivityScenario.launch<Activity>(shadowOf(user.app).nextStartedActivity).also {
            // The email field is cleared before typing, so the username replaces any text already
            // in it. The password field is typed into as it stands.
            compose.onNodeWithText(user.string(R.string.login_email_label)).run { performTextClearance(); performTextInput(username) }
            compose.onNodeWithText(user.string(R.string.login_password_label)).performTextInput(password)
            compose.onNodeWithText(user.string(R.string.login_button_sign_in_default)).performClick()
        }
    }

    /**
     * The first login shows the prompt. Opening the preference list, turning one switch on and
     * confirming should store exactly that choice.
     */
    @Test
    fun choosingPreferencesListsTheCategoriesAndSavesTheChoice() {
        logIn("alice@example.com", "Alice-pass-1").use {
            user.click(user.string(R.string.tracking_choose_preferences))
            user.awaitText(user.string(R.string.targeting_tracking_cookies))
            val shown = user.texts()
            // The targeting label is already awaited above, so only the other three labels are
            // checked, all against one snapshot of texts. The failure message prints that whole
            // snapshot.
            for (category in listOf(R.string.strictly_necessary_cookies, R.string.functional_tracking_cookies, R.string.performance_tracking_cookies)) {
                assert(user.string(category) in shown) { shown }
            }
            // The switches in the stand-in's order: necessary (fixed), functional, performance, targeting.
            compose.onAllNodes(isToggleable())[2].performSemanticsAction(SemanticsActions.OnClick)
            // Confirming leaves the prompt, and the main activity starting is the sign that the
            // save finished.
            user.click(user.string(R.string.tracking_confirm_your_choices))
            user.awaitStarted(MainActivity::class.java)
        }
        // This is read after the scenario has closed. Necessary is true even though it was never
        // clicked.
        assertEquals(mapOf("NECESSARY" to true, "FUNCTIONAL" to false, "PERFORMANCE" to true, "TARGETING" to false),
            server.state.users.getValue("alice@example.com").privacyPreferences)
        assert(server.received.any { it.method == "PUT" && it.path == "/governance/privacy-preferences" })
    }

    /**
     * Accepting everything should store every category, and the second login should skip the
     * prompt.
     */
    @Test
    fun acceptAllSavesEveryCategoryAndThePromptIsNotShownAgain() {
        logIn("alice@example.com", "Alice-pass-1").use {
            // This label is the accept-all action on the prompt, not a link to more details.
            user.click(user.string(R.string.tracking_help_us_get_tailored_experience))
            user.awaitStarted(MainActivity::class.java)
        }
        // Map equality ignores key order, so listing the keys in a different order than the first
        // test has no effect.
        assertEquals(mapOf("NECESSARY" to true, "PERFORMANCE" to true, "FUNCTIONAL" to true, "TARGETING" to true),
            server.state.users.getValue("alice@example.com").privacyPreferences)

        logIn("alice@example.com", "Alice-pass-1").use {
            user.awaitStarted(MainActivity::class.java)
            // The texts are read once the main activity has started. The choose-preferences label
            // must be absent at that point.
            assertFalse(user.string(R.string.tracking_choose_preferences) in user.texts())
        }
    }
}
