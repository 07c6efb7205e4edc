/*
 * Signs in through the SignedIn rule, opens settings from the main screen and then Transfers, and
 * steps through the ISA transfer carousel until a web page is launched. It checks the URL handed
 * to WebViewActivity and that the server was asked for the user's tax form status along the way.
 */
package transfers

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StandIn

/** Transfers, opened from the settings hub, and the carousel that starts a transfer. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class TransfersTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    /** Logs in, taps the settings icon (the main screen's top-left button), then the transfers row. */
    private fun openTransfers() {
        user.openMainScreen()
        val buttons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button), useUnmergedTree = true)
        // indexOfFirst gives -1 while no button sits at the root's top-left corner, and takeIf
        // turns that into null for user.await. The index that is found then picks the node to
        // click.
        buttons[user.await { buttons.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.topLeft == Offset.Zero }.takeIf { it >= 0 } }].performClick()
        user.click(user.string(R.string.settings_your_account_transfers))
    }

    @Test
    fun startsATransferAfterTheW8benPage() {
        openTransfers()
        user.click("Transfer to your ISA")
        // The W-8BEN form page has to appear before Next moves on to step two.
        user.awaitText(user.string(R.string.transfer_submit_w_8_form_title))
        user.click(user.string(R.string.new_transfer_next))
        user.awaitText(user.string(R.string.transfer_carousel_step_2_title))
        user.click(user.string(R.string.new_transfer_next))
        user.click(user.string(R.string.new_transfer_start))
        // Start must launch WebViewActivity with the transfers page in its sinatra_url extra.
        assertEquals("https://invest.example/transfers", user.awaitStarted(WebViewActivity::class.java).getStringExtra("sinatra_url"))
        assertTrue(server.received.any { it.path == "/tax-forms/user-status" })
    }
}
