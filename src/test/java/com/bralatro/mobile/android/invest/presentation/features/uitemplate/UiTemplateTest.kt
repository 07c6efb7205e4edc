package com.bralatro.mobile.android.invest.presentation.features.uitemplate

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso.pressBack
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.DynamicFormActivity
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StandIn

/** The server-driven widgets ("NorteFen" templates) on the home and settings screens. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class UiTemplateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val signedIn = SignedIn(compose, server)

    private fun requested(method: String, path: String) = server.received.any { it.method == method && it.path == path }

    /**
     * Home shows its template's sections (the valuation and tiles placeholders, a grid and cards); a card's
     * link opens where it points; a card dismissed on the settings screen stays hidden when it is opened again.
     */
    @Test
    fun widgetsRenderOpenTheirLinksAndStayDismissed() {
        signedIn.openMainScreen()
        signedIn.awaitText("GIA account")
        signedIn.awaitText("£4,083.24")
        signedIn.awaitText("ISA account")
        signedIn.awaitText("Transfer in")
        assertTrue(requested("GET", "/ui-templates/screen/home") && requested("GET", "/ui-templates/section/homeAccounts") && requested("GET", "/tiles"))
        signedIn.scrollToAndClick("Invite a friend")
        assertEquals("https://invest.example/invite", signedIn.awaitStarted(WebViewActivity::class.java).getStringExtra("sinatra_url"))

        openSettings()
        signedIn.await { requested("GET", "/ui-templates/screen/profile").takeIf { it } }
        signedIn.awaitText("Invite a friend")
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText("Invite a friend"))), true)
            .onFirst().performClick()
        signedIn.await { requested("PUT", "/ui-settings/inviteFriend").takeIf { it } }
        // The stand-in logs a request before it handles it: the setting is read once stored.
        assertEquals(true, signedIn.await { server.state.users.getValue("alice@example.com").uiSettings["inviteFriend"] })

        pressBack()
        openSettings()
        signedIn.await { server.received.count { it.path == "/ui-templates/section/profileOffers" }.takeIf { it >= 2 } }
        signedIn.await { ("Invite a friend" !in signedIn.texts() && "Transfer an ISA" in signedIn.texts()).takeIf { it } }
        signedIn.click("Transfer an ISA")
        assertEquals("welnono://api.forms.example/forms/isa-transfer", signedIn.awaitStarted(DynamicFormActivity::class.java).getStringExtra("dynamic_form_id"))
    }

    /** The settings icon: the first clickable at the top left of the home screen, scrolled back to its top. */
    private fun openSettings() {
        signedIn.awaitText("For you")
        compose.onAllNodes(hasScrollAction()).onFirst().performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, -10000f) }
        compose.waitForIdle()
        val clickable = compose.onAllNodes(hasClickAction(), true)
        clickable[clickable.fetchSemanticsNodes().withIndex().minBy { (_, node) -> node.boundsInRoot.top + node.boundsInRoot.left }.index].performClick()
    }
}
