/*
 * Drives the help screens end to end against the server through the SignedIn rule.
 * openFromSettings signs in, opens the settings from the top-left button, and keeps tapping a
 * support row until a caller-given probe sees what the row opened. The first test goes from the
 * FAQ topics into an article, backs out, opens the feedback form, and checks that a blank message
 * is refused while a padded one reaches the server's feedback store unchanged. The second test
 * opens get in touch and checks that the secure-message screen is launched with the Feedback topic
 * filled in. Buttons are found by role and position because icons carry no text.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StandIn

/** Help from the settings' support rows: the FAQs, getting in touch, and sending feedback. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class HelpTest {
    /**
     * Declared before user because Kotlin initialises properties in order, and SignedIn is built
     * with this rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    /**
     * A getter, so each use queries the current unmerged tree afresh; only nodes whose role is
     * Button match.
     */
    private val buttons get() = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button), useUnmergedTree = true)

    /**
     * Polls until pick returns a node, then clicks it by semantics id, which finds that exact node
     * even when buttons have no text or share it.
     */
    private fun clickButton(pick: (List<SemanticsNode>) -> SemanticsNode?) {
        val node = user.await { pick(buttons.fetchSemanticsNodes()) }
        compose.onAllNodes(SemanticsMatcher("button ${node.id}") { it.id == node.id }).onFirst().performClick()
    }

    /**
     * Logs in, taps the settings icon (top left) and then the settings row [row], again while a tap comes before the
     * screen acts on it, until [opened] gives what the row opened.
     */
    private fun <T : Any> openFromSettings(row: Int, opened: () -> T?): T {
        user.openMainScreen()
        // The settings icon is the button whose bounds begin at the root's origin, (0,0).
        clickButton { nodes -> nodes.firstOrNull { it.boundsInRoot.topLeft == Offset.Zero } }
        user.awaitText(user.string(row))
        val rows = compose.onAllNodes(hasText(user.string(row)), useUnmergedTree = true)
        // The row is clicked only while it is still in the tree; once a tap takes effect the row
        // may be gone, and the loop ends as soon as opened() gives a non-null value.
        return user.await { opened() ?: null.also { if (rows.fetchSemanticsNodes().isNotEmpty()) rows.onFirst().performScrollTo().performClick() } }
    }

    /**
     * The send icon is the rightmost button with a top above 60 px; null when the top bar has
     * none, which keeps clickButton waiting.
     */
    private val send = { nodes: List<SemanticsNode> -> nodes.filter { it.boundsInRoot.top < 60f }.maxByOrNull { it.boundsInRoot.right } }

    @Test
    fun browsesTopicsAndArticlesAndSendsFeedbackFromThem() {
        // openFromSettings returns the Intent FAQActivity was started with, and it is launched
        // here so the FAQ screen actually runs.
        ActivityScenario.launch<FAQActivity>(openFromSettings(R.string.settings_faq) { user.started(FAQActivity::class.java) }).use {
            user.click("Payments")
            user.awaitText("How do I pay in by bank transfer?")
            user.click("How long does a card payment take?")
            user.await { server.received.find { it.path == "/faq/topics/1/articles/card-payments" } }
            compose.waitForIdle()
            // Two back presses leave the article and then the topic's list, returning to the
            // topics, where the feedback entry is the last matching node.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed(); activity.onBackPressedDispatcher.onBackPressed() }
            // The topics' feedback entry opens the feedback form (userFeedbackV2 is on).
            compose.onAllNodes(hasText(user.string(R.string.settings_submit_feedback)), useUnmergedTree = true).onLast().performClick()
            user.click(user.string(R.string.message_centre_select_topic))
            user.click("Ease of use")
            val field = compose.onAllNodes(hasSetTextAction()).onFirst()
            // Three spaces alone count as blank; the later input appends, so the sent message is
            // expected to be the three spaces followed by the text.
            field.performTextInput("   ")
            clickButton(send) // refused: the message is blank
            field.performTextInput("Love the charts")
            // Checked between the refused tap and the real one, so the blank attempt must not have
            // produced a request.
            assertTrue(server.received.none { it.path == "/feedback" })
            clickButton(send)
            user.awaitText(user.string(R.string.send_us_feedback_confirmation_title))
            val sent = server.state.feedback.single()
            assertEquals(listOf("alice@example.com", "EASE_OF_USE", "   Love the charts"), listOf(sent.username, sent.topic, sent.message))
        }
    }

    @Test
    fun getInTouchOffersACallAndASecureMessageOnTheFeedbackTopic() {
        // The probe waits for the contact number to show, which marks the get-in-touch screen as
        // open.
        openFromSettings(R.string.settings_get_in_touch) { "+44 (0)20 7946 0000".takeIf { it in user.texts() } }
        user.click(user.string(R.string.get_in_touch_send_us_a_secure_message))
        val messages = user.awaitStarted(EvtaLiaActivity::class.java)
        // The topic travels as an intent extra; launching that Intent must then show it as the
        // topic field's editable text.
        assertEquals("Feedback", messages.getStringExtra("predefined_message_topic"))
        ActivityScenario.launch<EvtaLiaActivity>(messages).use {
            user.await { compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, androidx.compose.ui.text.AnnotatedString("Feedback"))).fetchSemanticsNodes().firstOrNull() }
        }
    }
}
