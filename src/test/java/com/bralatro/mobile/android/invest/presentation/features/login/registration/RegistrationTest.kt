/*
 * Follows account opening from the splash screen through the welcome and consent screens, to
 * either the web registration page or the dynamic registration form, and on to the signed-in main
 * screen. Robolectric only records started activities, so each step takes the next recorded Intent
 * and launches it by hand. Results from those pages are fed back to the registration activity with
 * receiveResult. registerWithForm points the server's registration link at the form, fills in the
 * email step and relays the form's result. The tests then supply the remaining steps and check the
 * stored user and the authenticate posts.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.SplashScreenActivity
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity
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

/**
 * Opening an account from the welcome screen: consent, what you'll need, then the registration page, or the
 * registration form (the email checked, a password by the rules, the form), then signed in.
 */
@RunWith(AndroidJUnit4::class)
class RegistrationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    /** From the launcher: the welcome screen's "Create an account", then the consent prompt's "Accept all". */
    private fun openRegistration(): ActivityScenario<Activity> {
        // The splash is launched and closed only so that it records the welcome screen's Intent,
        // which the next line picks up.
        ActivityScenario.launch<Activity>(Intent(user.app, SplashScreenActivity::class.java)).close()
        ActivityScenario.launch<Activity>(shadowOf(user.app).nextStartedActivity).use {
            user.click(user.string(R.string.welcome_create_account_button))
        }
        // The screen started by the create-account tap is returned still open, so the caller owns
        // it and must close it.
        return ActivityScenario.launch<Activity>(shadowOf(user.app).nextStartedActivity).also {
            user.click(user.string(R.string.tracking_help_us_get_tailored_experience))
            user.awaitText(user.string(R.string.what_you_will_need))
        }
    }

    @Test
    fun getStartedOpensTheRegistrationPageWhoseAutoLoginSignsTheNewUserIn() {
        openRegistration().use { scenario ->
            user.click(user.string(R.string.get_started))
            // Polls until the tap has recorded a started activity, which must be the registration
            // web page.
            val page = user.await { shadowOf(user.app).nextStartedActivity }
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals("https://portal.example/mfe/registration/1.1/register", page.getStringExtra("sinatra_url"))

            // The page registers the user with the servers and hands the app its credentials.
            server.state.users["dave@example.com"] = User("dave@example.com", "Dave-pass-4", "person-1004", "Dave", "Day", "1990-01-01")
                .apply { privacyPreferences = mapOf("NECESSARY" to true) }
            // The auto-login message carries the password Base64-encoded without line breaks; the
            // authenticate post checked below must carry the plain text.
            val password = Base64.encodeToString("Dave-pass-4".toByteArray(), Base64.NO_WRAP)
            // The web page was started for a result, and its pending request is answered with an
            // AutoLogin message.
            scenario.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                    Intent().putExtra("pwa_message", PWAMessage.AutoLogin(PWAMessage.AutoLogin.Payload("dave@example.com", password))))
            }
            user.awaitStarted(MainActivity::class.java)
        }
        // last picks the sign-in that followed registration, even if earlier authenticate posts
        // exist.
        val signIn = server.received.last { it.method == "POST" && it.path == "/authenticate" }.json()!!
        assertEquals("dave@example.com" to "Dave-pass-4", signIn["username"] to signIn["password"])
        // The flow must also have posted privacy preferences.
        assert(server.received.any { it.method == "POST" && it.path == "/governance/privacy-preferences" })
    }

    @Test
    fun registrationUnderMaintenanceShowsTheMaintenanceNotice() {
        openRegistration().use {
            // Set only once the registration screen is open, so only the Get started step meets
            // maintenance, found through a system-status request.
            server.maintenance = true
            user.click(user.string(R.string.get_started))
            user.awaitText(user.string(R.string.error_service_on_maintenance_title))
            assert(server.received.any { it.path == "/systemStatus" })
        }
    }

    /**
     * With the registration form (the configuration's welnono:// link): "Get started" opens the form's activity on the
     * email step, whose answer [finish] (given the form's activity) hands back to the registration screen as the
     * activity's result.
     */
    private fun registerWithForm(email: String, finish: (ActivityScenario<Activity>) -> Unit): ActivityScenario<Activity> {
        // A link with this scheme makes Get started open the dynamic form instead of the web page.
        server.state.registrationUrl = "welnono://api.forms.example/dynamic-forms/public/accountInitialRegistration"
        return openRegistration().also { scenario ->
            user.click(user.string(R.string.get_started))
            val form = user.awaitStarted(DynamicFormActivity::class.java)
            // Launched for a result so that page.result can be read once the form finishes.
            ActivityScenario.launchActivityForResult<Activity>(form).use { page ->
                user.awaitText(user.string(R.string.registration_email_body))
                field().performTextInput(email)
                tap(user.string(R.string.continue_cta))
                finish(page)
                // Done when the form is destroyed or finishing; the state is checked first because
                // onActivity cannot reach a destroyed activity.
                user.await { (page.state == Lifecycle.State.DESTROYED || run { var done = false; page.onActivity { done = it.isFinishing }; done }).takeIf { it } }
                scenario.onActivity { activity ->
                    val request = shadowOf(activity).nextStartedActivityForResult
                    // The form's result code and data answer the registration activity's pending
                    // request, which is how that screen learns the outcome.
                    shadowOf(activity).receiveResult(request.intent, page.result.resultCode, page.result.resultData)
                }
            }
        }
    }

    /**
     * Requires both the text and a click action, so a label elsewhere with the same text is not
     * chosen.
     */
    private fun button(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).onFirst()

    /** Clicks the button [text] once it is enabled. */
    private fun tap(text: String) = user.await { runCatching { button(text).assertIsEnabled() }.getOrNull() }.performClick()

    /**
     * Text fields in tree order; index 0 is the first editable field.
     */
    private fun field(index: Int = 0) = compose.onAllNodes(hasSetTextAction())[index]

    @Test
    fun aNewEmailChoosesAPasswordThatMeetsTheRulesAndTheFormOpensTheAccount() {
        registerWithForm("erin@example.com") { page ->
            val next = user.string(R.string.continue_cta)
            user.awaitText(user.string(R.string.registration_password_const_special_char))
            // No special character yet: the password can't be taken until it has one.
            field().performTextInput("Abcdefg1")
            // Waits until the field holds all 8 characters, so the disabled check below sees the
            // typed password and not an earlier empty state.
            user.await { (field().fetchSemanticsNode().config[SemanticsProperties.EditableText].length == 8).takeIf { it } }
            button(next).assertIsNotEnabled()
            // Nor through the keyboard's Done.
            page.onActivity { it.window.decorView.findFocus().onCreateInputConnection(EditorInfo())!!.performEditorAction(EditorInfo.IME_ACTION_DONE) }
            // performTextInput appends, so the field becomes Abcdefg1! with 9 characters, now
            // including a special character.
            field().performTextInput("!")
            tap(next)
            user.awaitText("First name")
            field(0).performTextInput("Erin")
            field(1).performTextInput("Evans")
            tap("Open my account")
            // The form's answer names no next step: the app signs the new customer in and opens the accounts.
            user.awaitStarted(MainActivity::class.java)
        }.close()
        // The server must have stored the password typed in the form and the last name from the
        // second field.
        assertEquals("Abcdefg1!" to "Evans", server.state.users.getValue("erin@example.com").run { password to lastName })
        val signIn = server.received.last { it.method == "POST" && it.path == "/authenticate" }.json()!!
        assertEquals("erin@example.com" to "Abcdefg1!", signIn["username"] to signIn["password"])
        // The email step must have been checked through an email-lookup post.
        assert(server.received.any { it.method == "POST" && it.path == "/email-lookups" })
    }

    @Test
    fun aCustomersEmailLeadsToTheLoginWithThatEmail() {
        // An empty finish relays the email step's result as it is; for an existing customer's
        // email, the fast-track login is expected next.
        server.state.users.getValue("bob@example.com").privacyPreferences = mapOf("NECESSARY" to true)
        registerWithForm("bob@example.com") {}.use {
            user.awaitText(user.string(R.string.login_prompt_fast_track))
            compose.onNodeWithText(user.string(R.string.login_password_label)).performTextInput("Bob-pass-2")
            tap(user.string(R.string.login_button_sign_in_fast_track))
            user.awaitStarted(MainActivity::class.java)
        }
        // last picks the fast-track sign-in, the most recent authenticate call.
        assertEquals("bob@example.com", server.received.last { it.path == "/authenticate" }.json()!!["username"])
    }
}
