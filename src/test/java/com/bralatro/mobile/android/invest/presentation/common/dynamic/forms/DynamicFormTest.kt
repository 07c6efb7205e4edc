package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import android.app.Activity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StandIn

/** A dynamic form from the forms host, opened by the settings screen's "Transfer an ISA" card. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class DynamicFormTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    /** Settings (the top-left icon), its "Transfer an ISA" card, then the form activity the card's welnono:// link starts. */
    private fun openForm(): ActivityScenario<Activity> {
        user.openMainScreen()
        user.awaitText("For you")
        compose.waitForIdle()
        val clickable = compose.onAllNodes(hasClickAction(), true)
        clickable[clickable.fetchSemanticsNodes().withIndex().minBy { (_, node) -> node.boundsInRoot.top + node.boundsInRoot.left }.index].performClick()
        user.click("Transfer an ISA")
        return ActivityScenario.launch<Activity>(user.awaitStarted(DynamicFormActivity::class.java)).also { user.awaitText("Your ISA provider") }
    }

    /** Types into the page's text field at [field] (the provider page: the provider name, then the account number). */
    private fun type(text: String, field: Int = 0) = compose.onAllNodes(hasSetTextAction())[field].performTextInput(text)

    private fun continueButton() = compose.onAllNodes(hasText("Continue") and hasClickAction()).onFirst()

    /**
     * Provider (options from the host's data source) and account number; a part transfer leads to the
     * amount page; the date; the host keeps the submission and its answer is shown.
     */
    @Test
    fun pagesLeadThroughTheBranchToTheSubmission() {
        openForm()
        user.awaitText("Contoso Savings")
        type("12345678", 1)
        user.click("Northwind Investments")
        user.click("Continue")
        user.click("Part of it")
        // The choice reaches Continue off the main thread (the page's SaveProperty), which the test doesn't wait for:
        // a tap before it lands finds Continue off, so it is tapped again while the amount page hasn't shown.
        user.await { "Amount to transfer".takeIf { it in user.texts() } ?: null.also { continueButton().performClick() } }
        type("250")
        user.click("Continue")
        user.click("Send request")
        user.awaitText("Transfer requested")
        user.awaitText("We will ask Northwind Investments to move £250 into your ISA", substring = true)
        val (form, values) = server.state.users.getValue("alice@example.com").formSubmissions.single()
        assertEquals("isa-transfer" to listOf("12345678", "nw", "part"), form to listOf("accountNumber", "provider", "transferType").map(values::get))
        assertTrue(server.received.any { it.method == "POST" && it.path == "/data-sources/providers" })
    }

    /** The account number is required: its message shows and the page can't continue while it is empty. */
    @Test
    fun requiredFieldShowsItsMessageUntilFilled() {
        openForm()
        user.click("Contoso Savings")
        user.awaitText("Enter your account number")
        continueButton().assertIsNotEnabled()
        type("87654321", 1)
        user.await { ("Enter your account number" !in user.texts()).takeIf { it } }
        continueButton().assertIsEnabled()
    }

    /** The provider picker depends on the name typed above it: its options reload from the host's data source. */
    @Test
    fun providerOptionsFollowTheNameTyped() {
        openForm()
        user.awaitText("Northwind Investments")
        type("Con")
        val texts = user.await { user.texts().takeIf { "Northwind Investments" !in it } }
        assertTrue("Contoso Savings" in texts && "Fabrikam Wealth" !in texts)
        assertTrue(server.received.any { it.path == "/data-sources/providers" && it.json() == mapOf("providerSearch" to "con") })
    }
}
