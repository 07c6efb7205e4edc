/*
 * Opens the in-app web page from the home's Invite a friend card and checks that the URL it loads
 * carries the current session's token. It then feeds the page's messages straight to
 * `webMessageHandler` and checks what each one does: the dismissal flag on the intent, an alert or
 * a bottom sheet whose button calls back into the page, and finishing with a result. The activity
 * is launched for result from the intent Robolectric recorded, so its result code can be read at
 * the end.
 */
package com.bralatro.mobile.android.invest.presentation.web

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.StandIn

/** The in-app web page: opened from a widget's link with the session's token, and the page's messages to the app. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class WebViewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val signedIn = SignedIn(compose, server)

    @Test
    fun pageGetsTheTokenAndItsMessagesReachTheApp() {
        signedIn.openMainScreen()
        signedIn.scrollToAndClick("Invite a friend")
        // `launchActivityForResult` takes the intent the card started. That makes
        // `scenario.result` readable after the activity finishes.
        ActivityScenario.launchActivityForResult<WebViewActivity>(signedIn.awaitStarted(WebViewActivity::class.java)).use { scenario ->
            lateinit var page: WebViewActivity
            // `onActivity` runs the block before returning, so `page` is set before it is read
            // below.
            scenario.onActivity { page = it }
            // Waits until the web view has loaded any URL at all.
            val url = signedIn.await { shadowOf(page.binding.webView).lastLoadedUrl }
            // The newest session is the one created by this sign-in, so its token is the one the
            // page should get.
            val token = server.state.sessions.last().accessToken
            // The token goes in the URL fragment, after the link taken from the card.
            assertTrue(url, url.startsWith("https://invest.example/invite") && url.endsWith("#token=$token"))

            // The page's script posts its messages on the channel, which hands them to the handler.
            page.webMessageHandler.handleMessage("""{"type":"confirmDismiss","payload":true}""")
            // A `confirmDismiss` with a true payload is stored as an extra on the activity's
            // intent.
            assertTrue(page.intent.getBooleanExtra(WebViewActivity.KEY_USER_HAS_TO_CONFIRM_SCREEN_DISMISSAL, false))
            page.webMessageHandler.handleMessage(
                """{"type":"openDialog","payload":{"title":"Invite sent","type":"alert","buttons":[{"title":"OK","function":"inviteDone()","type":"positive"}]}}""",
            )
            // An `alert` dialog appears as an `AlertDialog`. The await retries until it is the
            // latest dialog shown.
            val dialog = signedIn.await { ShadowDialog.getLatestDialog() as? AlertDialog }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // A button's `function` is run by loading it as a `javascript:` URL prefixed with
            // `window.`.
            signedIn.await { shadowOf(page.binding.webView).lastLoadedUrl.takeIf { it == "javascript:window.inviteDone()" } }
            // Any other dialog is a bottom sheet; its button calls the page's function and closes it.
            page.webMessageHandler.handleMessage(
                """{"type":"openDialog","payload":{"title":"Invite more?","type":"actionSheet","buttons":[{"title":"Not now","function":"notNow()","type":"negative"}]}}""",
            )
            signedIn.click("Not now")
            signedIn.await { shadowOf(page.binding.webView).lastLoadedUrl.takeIf { it == "javascript:window.notNow()" } }
            // The bottom sheet closes itself after its button runs, so the fragment with this tag
            // disappears.
            signedIn.await { (page.supportFragmentManager.findFragmentByTag("pwa_dialog") == null).takeIf { it } }

            // `completeScreen` finishes the page with `RESULT_OK`.
            page.webMessageHandler.handleMessage("""{"type":"completeScreen"}""")
            assertTrue(page.isFinishing)
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
    }
}
