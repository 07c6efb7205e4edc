package com.bralatro.mobile.android.invest.presentation.features.feedback

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StandIn

/** Sending feedback from settings' "Send us feedback" row. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class FeedbackTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    private val buttons get() = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button), useUnmergedTree = true)

    private fun clickButton(pick: (List<SemanticsNode>) -> SemanticsNode?) {
        val node = user.await { pick(buttons.fetchSemanticsNodes()) }
        compose.onAllNodes(SemanticsMatcher("button ${node.id}") { it.id == node.id }).onFirst().performClick()
    }

    @Test
    fun sendsFeedbackOnATopicAndRefusesABlankMessage() {
        user.openMainScreen()
        clickButton { nodes -> nodes.firstOrNull { it.boundsInRoot.topLeft == Offset.Zero } } // settings
        val row = user.string(R.string.settings_submit_feedback)
        user.awaitText(row)
        compose.onAllNodes(hasText(row), useUnmergedTree = true).onFirst().performScrollTo().performClick()
        user.click(user.string(R.string.message_centre_select_topic))
        user.click("Ease of use")
        val field = compose.onAllNodes(hasSetTextAction()).onFirst()
        field.performTextInput("   ")
        val send = { nodes: List<SemanticsNode> -> nodes.filter { it.boundsInRoot.top < 60f }.maxByOrNull { it.boundsInRoot.right } }
        clickButton(send) // refused: the message is blank
        field.performTextInput("Love the charts")
        assertTrue(server.received.none { it.path == "/feedback" })
        clickButton(send)
        user.awaitText(user.string(R.string.send_us_feedback_confirmation_title))
        val sent = server.state.feedback.single()
        assertEquals(listOf("alice@example.com", "EASE_OF_USE", "   Love the charts"), listOf(sent.username, sent.topic, sent.message))
    }
}
