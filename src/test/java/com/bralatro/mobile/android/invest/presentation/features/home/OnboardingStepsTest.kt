/*
 * Checks that a pending user's home banner opens the web page for whichever onboarding step the
 * server currently reports, and that the step is asked for again each time the home returns to the
 * foreground. For each case the test changes the seeded user's route and drop zone, cycles the
 * home's lifecycle to trigger a new route request, and waits for that request. It then taps the
 * banner until the started WebViewActivity carries the expected URL. At the end, a default route
 * and default access must remove the banner and leave the search tab enabled.
 */
package com.bralatro.mobile.android.invest.presentation.features.home

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import java.util.Base64
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StandIn

/** A pending user's onboarding: the home's banner opens the page of the step the stand-in names, refreshed on each return. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class OnboardingStepsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    @Test
    fun eachStepsPageOpensFromTheBannerUntilTheAccountIsOpen() {
        val bob = server.state.users.getValue("bob@example.com").apply { dropzone = "PENDING" }
        // The full-registration page expects the username in standard Base64 with padding, the
        // encoding produced here.
        val username = Base64.getEncoder().encodeToString(bob.username.toByteArray())
        val register = "https://portal.example/mfe/registration/1.1/register"
        user.openMainScreen(bob.username).use { home ->
            // The configuration's page for a drop zone step; the built-in pages for the others, the full registration's with the username.
            listOf(
                Triple("DROPZONE", "PENDING", "$register/pending"),
                Triple("FULL_REGISTRATION", null, "$register?username=$username"),
                Triple("DROPZONE", "MDS", "$register/success?stage=mds"),
            ).forEach { (route, dropzone, page) ->
                bob.route = route
                bob.dropzone = dropzone
                // Back from the last page: the home asks for the route again.
                val asked = server.received.count { it.path == "/dropzones/route" }
                // Stopping to STARTED and resuming imitates coming back from the web page, which
                // is what makes the home ask for the route again.
                home.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
                // Comparing against the count taken before the lifecycle change proves that a new
                // request was made, not just an earlier one.
                user.await { (server.received.count { it.path == "/dropzones/route" } > asked).takeIf { it } }
                // The banner is tapped again until the page matches, since a tap can land before
                // the new route is applied.
                user.await<String> {
                    user.click(user.string(R.string.account_pending_banner_title))
                    user.awaitStarted(WebViewActivity::class.java).getStringExtra("sinatra_url").takeIf { it == page }
                }
            }
            bob.access = "DEFAULT"
            bob.route = "DEFAULT"
            home.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            // With access and route back to default, the banner's title must be gone from every
            // text on screen.
            user.await { (user.string(R.string.account_pending_banner_title) !in user.texts()).takeIf { it } }
            compose.onNodeWithText(user.string(R.string.nav_item_search)).assertIsEnabled()
        }
    }
}
