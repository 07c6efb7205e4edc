package com.bralatro.mobile.android.invest.presentation.features.evtalia

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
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

/** Secure messages from the home's messages icon: the mailbox, a thread, a reply. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class SecureMessagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    /** The clickable nodes of the topmost window (icons without text are found by place). */
    private fun clickTopmost(pick: (List<SemanticsNode>) -> SemanticsNode) {
        val root = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().last()
        val nodes = generateSequence(listOf(root)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }
            .flatten().filter { SemanticsActions.OnClick in it.config }.toList()
        val node = pick(nodes)
        compose.onAllNodes(SemanticsMatcher("node ${node.id}") { it.id == node.id }).onFirst().performClick()
    }

    private fun openMailbox(): ActivityScenario<*> {
        user.openMainScreen()
        user.awaitText("1") // the unread thread on the messages icon's badge
        clickTopmost { nodes -> nodes.filter { it.boundsInRoot.top == 0f }.maxBy { it.box.right } }
        return ActivityScenario.launch<EvtaLiaActivity>(user.awaitStarted(EvtaLiaActivity::class.java))
    }

    private val SemanticsNode.box: Rect get() = boundsInRoot

    @Test
    fun readsAThreadAndRepliesToIt() {
        openMailbox().use {
            user.awaitText("Card payments arrive within two hours.")
            user.click("Your annual statement")
            // Opening the thread marks it read: nothing is left unread.
            user.await { server.state.mailbox.threads.getValue("alice@example.com").all { it.read }.takeIf { it } }
            assertTrue(server.received.any { it.method == "PATCH" && it.path == "/messageThreads/501" })

            clickTopmost { nodes -> nodes.maxBy { it.box.bottom + it.box.right } } // the reply button
            user.awaitText("Enter your message")
            val send = { nodes: List<SemanticsNode> -> nodes.filter { it.box.top < 60f }.maxBy { it.box.right } }
            clickTopmost(send) // refused: the message is empty
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Thank you, got it.")
            clickTopmost(send)
            user.awaitText(user.string(com.bralatro.mobile.android.invest.R.string.message_centre_message_sent))
            val thread = server.state.mailbox.threads.getValue("alice@example.com").first { it.id == 501 }
            assertEquals(listOf("Your annual statement for 2025 is attached.", "Thank you, got it."), thread.messages.map { it.body })
            assertEquals(1, server.received.count { it.method == "POST" && it.path == "/messageThreads" })
        }
    }
}
