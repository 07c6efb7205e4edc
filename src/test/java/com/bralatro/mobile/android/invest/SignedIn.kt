package com.bralatro.mobile.android.invest

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.junit.rules.ExternalResource
import stubs.AndroidKeyStore
import stubs.StandIn

/**
 * Drives the app as a user does, for the tests of the jobs behind the login: logs in on the login
 * screen against the stand-in, opens the main screen it starts and answers the prompts after login.
 * As a test rule it starts the stand-in (with the device's key store, on a connected network) and
 * stops it after the test.
 */
class SignedIn(private val compose: ComposeTestRule, private val server: StandIn) : ExternalResource() {
    val app get() = ApplicationProvider.getApplicationContext<SinatraApplication>()

    override fun before() {
        AndroidKeyStore.install()
        server.start()
        network(true)
    }

    override fun after() = server.close()

    fun string(id: Int, vararg args: Any): String = app.getString(id, *args)

    /** Runs the main thread until [condition] gives a value, for at most [seconds]. */
    fun <T : Any> await(seconds: Int = 20, condition: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            compose.waitForIdle()
            condition()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "not reached in $seconds s; the screen shows: ${texts()}" }
            Thread.sleep(100)
        }
    }

    /** The next started activity of class [activity], waiting for it. */
    fun awaitStarted(activity: Class<*>): Intent = await { started(activity) }

    /** The next started activity of class [activity], if one has started. */
    fun started(activity: Class<*>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == activity.name }

    /** Waits until some node shows [text] and returns how many do. */
    fun awaitText(text: String, substring: Boolean = false): Int = await {
        compose.onAllNodes(hasText(text, substring), useUnmergedTree = true).fetchSemanticsNodes().size.takeIf { it > 0 }
    }

    fun click(text: String, substring: Boolean = false) {
        awaitText(text, substring)
        compose.onAllNodes(hasText(text, substring), useUnmergedTree = true).onFirst().performClick()
    }

    /** Scrolls the screen down, as a user does, until a node showing [text] is in view, and gives its index among those showing it. */
    fun scrollTo(text: String): Int = await {
        compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.height >= it.size.height }.takeIf { it >= 0 }
            ?: null.also { compose.onAllNodes(hasScrollAction()).onFirst().performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 200f) } }
    }

    /** Scrolls the screen down until a node showing [text] is in view, and taps it. */
    fun scrollToAndClick(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true)[scrollTo(text)].performClick()

    /** From the main screen, searches the Search tab for [query] and opens [product]'s page. */
    fun openProduct(query: String, product: String) {
        // The tab is enabled once the user's access level has loaded; a tap before that does nothing.
        await { compose.onAllNodes(hasText(string(R.string.nav_item_search)).and(hasClickAction()).and(isEnabled())).fetchSemanticsNodes().firstOrNull() }
        click(string(R.string.nav_item_search))
        click(string(R.string.search_hint))
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(query)
        click(product)
        awaitText(string(R.string.asset_details_market_open))
    }

    /** Reports the device's network as connected or lost, as Android calls the registered callbacks. */
    fun network(connected: Boolean) {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = ShadowNetwork.newInstance(1)
        connectivity.networkCallbacks.forEach { if (connected) it.onAvailable(network) else it.onLost(network) }
    }

    /** Types [username]'s credentials on the login screen shown and taps log in. */
    fun signIn(username: String, password: String = server.state.users.getValue(username).password) {
        compose.onNodeWithText(string(R.string.login_email_label)).performTextInput(username)
        compose.onNodeWithText(string(R.string.login_password_label)).performTextInput(password)
        compose.onNodeWithText(string(R.string.login_button_sign_in_default)).performClick()
    }

    /** Logs [username] in from the login screen and opens the main screen it starts. */
    fun logIn(username: String = "alice@example.com", password: String = server.state.users.getValue(username).password): ActivityScenario<Activity> {
        server.state.users[username]?.let { if (it.privacyPreferences == null) it.privacyPreferences = mapOf("analytics" to true) }
        LoginActivity.Launcher.start(app, false)
        ActivityScenario.launch<LoginActivity>(shadowOf(app).nextStartedActivity).use {
            signIn(username, password)
            return ActivityScenario.launch(awaitStarted(MainActivity::class.java))
        }
    }

    /** Logs in and declines the prompts after login. */
    fun openMainScreen(username: String = "alice@example.com"): ActivityScenario<Activity> = logIn(username).also { declinePrompts() }

    /** Declines the biometric and push-notification prompts shown after login, whichever show, until the tabs show. */
    fun declinePrompts() {
        val prompts = listOf(R.string.biometrics_alert_title, R.string.push_notifications_permission_title).map(::string)
        await<Boolean>(40) {
            val shown = texts()
            val prompt = prompts.firstOrNull { it in shown }
            if (prompt != null) {
                click(string(R.string.no_thanks))
                await { (prompt !in texts()).takeIf { it } }
            }
            (prompt == null && string(R.string.nav_item_accounts) in shown).takeIf { it }
        }
    }

    /** The texts that the screens now show, in tree order. */
    fun texts(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { root ->
        generateSequence(listOf(root)) { level -> level.flatMap(SemanticsNode::children).takeIf { it.isNotEmpty() } }.flatten()
    }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Saves a picture of [scenario]'s window under target/screenshots (the test needs native graphics). */
    fun screenshot(name: String, scenario: ActivityScenario<Activity>) {
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
