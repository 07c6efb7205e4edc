/*
 * Exercises the settings hub and the screens it opens: personal and account details, marketing
 * preferences, legal documents, logout, price plans and the biometrics switch. Each test seeds
 * alice in server's state, opens the hub with openSettings and moves on with open, which taps a
 * row again until the screen reacts. Checks then read the screen texts, the requests gathered by
 * received and alice's changed fields. openPricePlans fills the settings and request fields, so
 * the upgrade test can hand the plan screen's result back to the settings activity. Activities
 * that the app starts are launched by hand from the recorded intents.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings

import android.app.Activity
import android.Manifest
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.biometric.Finger
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.biometric.BiometricSetupActivity
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.features.priceplan.PricePlanActivity
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import stubs.StandIn

/** The settings hub, opened with the main screen's settings icon, and the screens it leads to. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)
    /**
     * A getter, so assertions see alice's fields as the app's requests have changed them.
     */
    private val alice get() = server.state.users.getValue("alice@example.com")

    /** Logs in and taps the settings icon, the button at the main screen's top left. */
    private fun openSettings() = user.openMainScreen().also {
        // Every node with the Button role, taken from the unmerged tree.
        val buttons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button), useUnmergedTree = true)
        // indexOfFirst gives -1 until a button sits at the root's origin, and takeIf turns that
        // into null so the wait goes on.
        val icon = user.await { buttons.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.topLeft == Offset.Zero }.takeIf { it >= 0 } }
        buttons[icon].performClick()
        // alice's full name on the hub shows that it has opened.
        user.awaitText("${alice.firstName} ${alice.lastName}")
    }

    /**
     * Taps [row] on the settings, and again while a tap comes before the screen acts on it (the sections loading above
     * may move the row as it is tapped) until [acted]: by default, till they leave for another page; with none, once.
     */
    private fun open(row: String, acted: (() -> Boolean)? = { user.string(R.string.settings_logout) !in user.texts() }) {
        user.awaitText(row)
        val tap = { compose.onAllNodes(hasText(row), useUnmergedTree = true).onFirst().performScrollTo().performClick() }
        tap()
        // On each poll where acted is false, the block taps again and yields null, so await keeps
        // going. Once acted is true, its value ends the wait.
        if (acted != null) user.await { acted().takeIf { it } ?: null.also { tap() } }
    }

    /**
     * Sends a back press through the activity's dispatcher, returning from the page to the hub.
     */
    private fun back(scenario: ActivityScenario<Activity>) =
        scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }

    /**
     * Every recorded request with exactly this method and path, in the order server received them.
     */
    private fun received(method: String, path: String) = server.received.filter { it.method == method && it.path == path }

    @Test
    fun personalAndAccountDetails() {
        val scenario = openSettings()
        open(user.string(R.string.settings_personal_details))
        user.awaitText("1 Example Street")
        assertTrue(user.texts().containsAll(listOf("Alice Archer", alice.username, "AB1 2CD")))
        // The last user request asks for the profile scope.
        assertEquals("profile", received("GET", "/users").last().url.queryParameter("scope"))
        back(scenario)
        open(user.string(R.string.settings_account_details))
        // Each of alice's account ids must show on the account details screen.
        alice.accounts.forEach { user.awaitText(it.id, substring = true) }
        assertTrue(received("GET", "/accounts").isNotEmpty())
    }

    @Test
    fun marketingAndTrackingPreferences() {
        alice.privacyPreferences = mapOf("NECESSARY" to true, "PERFORMANCE" to false, "FUNCTIONAL" to true, "TARGETING" to false)
        openSettings()
        open(user.string(R.string.settings_choose_your_preferences))
        user.awaitText(user.string(R.string.functional_tracking_cookies))
        // The biometrics row disappearing means the hub has given way to the preferences screen.
        user.await { (user.string(R.string.settings_biometrics) !in user.texts()).takeIf { it } }
        // Investing education, the first switch, is on for Alice: switching it off is saved.
        compose.onAllNodes(isToggleable(), useUnmergedTree = true).onFirst().performClick()
        // The first switch's change is saved in alice's email marketing settings.
        user.await { ((alice.marketing["email"] as Map<*, *>)["allowTradingEducation"] == false).takeIf { it } }
        user.click(user.string(R.string.marketing_pref_unsubscribe))
        user.awaitText(user.string(R.string.marketing_pref_unsubscribed))
        // Unsubscribing blocks marketing and also turns off mail.
        assertEquals(true, alice.marketing["blockMarketing"])
        assertEquals(false, alice.marketing["allowMail"])
    }

    @Test
    fun legalDocumentOpensInAViewer() {
        openSettings()
        open(user.string(R.string.settings_legal_documents))
        user.awaitText("Key information")
        user.click("Terms and conditions")
        // Drains the recorded starts until a view intent appears.
        val viewer = user.await { generateSequence { shadowOf(user.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/pdf", viewer.type)
        // The PDF is saved under the app's cache directory before the viewer opens, and it is
        // downloaded only once.
        assertTrue(File(user.app.cacheDir, "terms.pdf").readText().contains("Terms and conditions"))
        assertEquals(1, received("GET", "/legal/terms.pdf").size)
    }

    @Test
    fun withdrawnDocumentShowsTheError() {
        openSettings()
        open(user.string(R.string.settings_legal_documents))
        user.awaitText("Key information")
        // Removed after the list has loaded, so the row still shows but fetching it fails.
        server.state.legalDocuments.remove("key-information.pdf")
        user.click("Key information")
        user.awaitText(user.string(R.string.error_generic_message))
    }

    @Test
    fun logOutAndInAgain() {
        // With the notification permission granted, the home registers a device for push.
        shadowOf(user.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openSettings()
        // Here the wait ends once the confirmation text shows, rather than when the page is left.
        open(user.string(R.string.settings_logout)) { user.string(R.string.settings_logout_confirmation) in user.texts() }
        // The second node carrying the logout text, past the hub's own row, which is the
        // confirmation's button.
        compose.onAllNodes(hasText(user.string(R.string.settings_logout)))[1].performClick()
        user.awaitStarted(LoginActivity::class.java)
        // The device that home registered for push notifications is unregistered.
        val device = user.await { received("POST", "/push-notifications/register-device").firstOrNull() }.json()!!["deviceToken"]
        user.await { received("DELETE", "/push-notifications/$device").firstOrNull() }
        assertTrue(alice.pushDevices.isEmpty())
        // The login's email field starts from the stored username: typing it again into an empty field shows it was cleared.
        user.logIn()
    }

    private lateinit var settings: ActivityScenario<Activity>
    private lateinit var request: Intent

    /** Opens the price plans from the settings' plan row, as [plan]'s holder, on the plan card at [index]. */
    private fun openPricePlans(plan: String, index: Int): ActivityScenario<Activity> {
        alice.pricePlan = plan
        settings = openSettings()
        // The plan row starts an activity that Robolectric does not run, so the hub stays on
        // screen and the default check would keep tapping. A single tap is enough.
        open(user.string(R.string.settings_my_price_plan), acted = null)
        request = user.awaitStarted(PricePlanActivity::class.java)
        // Launched for a result, so the upgrade test can read what the plan screen returns.
        val plans = ActivityScenario.launchActivityForResult<Activity>(request)
        user.awaitText(user.string(R.string.price_plans_features_title))
        // Scrolls the horizontal plan cards to the card at index.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)).performScrollToIndex(index)
        return plans
    }

    /** Without an ISA, the welcome to the new plan links to opening one: the link reaches the settings, which open it. */
    @Test
    fun upgradeThePricePlan() {
        // Without an ISA, the welcome screen offers to open one.
        alice.accounts.removeIf { it.type == "ISA" }
        val plans = openPricePlans("ESSENTIAL", 1)
        user.click(user.string(R.string.price_plan_upgrade_to, "Plus"))
        user.click(user.string(R.string.price_plan_agree_to_above))
        user.click(user.string(R.string.price_plan_upgrade_now, "Plus"))
        user.awaitText(user.string(R.string.price_plan_welcome_to_your_upgraded_plan, "Plus"))
        assertEquals("PLUS", alice.pricePlan)
        user.click(user.string(R.string.price_plan_open_isa))
        val result = plans.result
        // Hands the plan screen's result code and data to the settings activity, which Robolectric
        // does not do by itself.
        settings.onActivity { shadowOf(it).receiveResult(request, result.resultCode, result.resultData) }
        val page = user.awaitStarted(WebViewActivity::class.java)
        // The settings answer the result by opening the ISA page in the web view.
        assertEquals("https://invest.broker.example/isa-open-account", page.getStringExtra(WebViewActivity.KEY_SINATRA_URL))
    }

    @Test
    fun downgradeThePricePlanWithAReason() {
        openPricePlans("PLUS", 0)
        val downgrade = user.string(R.string.price_plan_downgrade_to, "Essential")
        user.click(downgrade)
        user.awaitText(user.string(R.string.price_plan_you_will_no_longer_be_able_to, "Essential", "Plus"))
        // The confirmation uses the same label, so a second tap on it confirms the downgrade.
        user.click(downgrade)
        // The confirmation posts the change once, and the plans are read again after it.
        user.await { server.received.map { it.method + " " + it.path }.takeIf { r -> r.indexOf("POST /price-plans/v2/current").let { it >= 0 && r.lastIndexOf("GET /price-plans/v2/current") > it } } }
        assertEquals("ESSENTIAL", alice.pricePlan)
        val reason = user.string(R.string.price_plan_downgrade_reason_not_getting_value_for_money)
        user.click(reason)
        // Waits until the reason shows as selected before submitting.
        user.await { compose.onAllNodes(hasText(reason) and isSelected()).fetchSemanticsNodes().firstOrNull() }
        user.click(user.string(R.string.price_plan_submit_feedback))
        user.awaitText(user.string(R.string.price_plan_feedback_thanks_description))
        user.await { alice.pricePlanChangeReasons.takeIf { it == listOf(reason) } }
        // Two taps on the downgrade label still sent the change once.
        assertEquals(1, received("POST", "/price-plans/v2/current").size)
    }

    @Test
    fun manageYourPricePlan() {
        openPricePlans("PLUS", 1)
        // Taps the last node showing Plus in the unmerged tree.
        compose.onAllNodes(hasText("Plus"), useUnmergedTree = true).onLast().performClick()
        user.awaitText(user.string(R.string.price_plan_your_current_plan))
        user.awaitText("£4.99", substring = true)
    }

    /** With the premium flag off the top plan can't be taken yet: its button registers interest. */
    @Test
    fun registerInterestInTheTopPlan() {
        openPricePlans("PLUS", 2)
        user.click(user.string(R.string.price_plan_upgrade_to_gold))
        // Waits until alice's plan interests include the value checked here; the plan itself stays
        // the same.
        user.await { alice.pricePlanInterests.takeIf { "30" in it } }
        assertEquals("PLUS", alice.pricePlan)
    }

    @Test
    fun biometricsSwitchSetsUpAndUnregisters() {
        shadowOf(user.app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
        // Makes Robolectric's biometric manager report that authentication is possible.
        Shadow.extract<ShadowBiometricManager>(user.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        openSettings()
        // The switch is the toggleable node next to the biometrics label.
        val switch = compose.onNode(isToggleable() and hasAnySibling(hasText(user.string(R.string.settings_biometrics))), useUnmergedTree = true)
        user.awaitText(user.string(R.string.settings_biometrics))
        switch.performScrollTo().assertIsOff().performClick()
        // Tapped again every few seconds while a tap comes before the switch acts on it.
        var waited = 0
        // Drains the recorded starts looking for the biometric setup screen. Every 30th empty poll
        // taps the switch again, for example on polls 30 and 60.
        val started = user.await {
            generateSequence { shadowOf(user.app).nextStartedActivity }.firstOrNull { it.component?.className == BiometricSetupActivity::class.java.name }
                ?: null.also { if (++waited % 30 == 0) switch.performScrollTo().performClick() }
        }
        ActivityScenario.launch<FragmentActivity>(started).use { setup ->
            user.await { var shown = false; setup.onActivity { shown = Finger.prompted(it) }; shown.takeIf { it } }
            setup.onActivity { Finger.touch(it, recognised = true) }
            user.await { var done = false; setup.onActivity { done = it.isFinishing }; done.takeIf { it } }
        }
        // runCatching turns a failing assertion into null, so the wait repeats until the switch is
        // on.
        user.await { runCatching { switch.assertIsOn() }.getOrNull() }
        // Back from the setup screen, the settings list may have scrolled back to its top.
        switch.performScrollTo().performClick()
        // A second tap turns the switch off again, unregistering biometrics.
        user.await { runCatching { switch.assertIsOff() }.getOrNull() }
    }
}
