package com.bralatro.mobile.android.invest.presentation.features.evtalia

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import stubs.StandIn

/** Secure messages from the home's messages icon: the mailbox, a thread and its attachment, a reply, a new message. */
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

    private fun openMailbox(unread: Int = 1): ActivityScenario<*> {
        user.openMainScreen()
        user.awaitText("$unread") // the unread threads on the messages icon's badge
        clickTopmost { nodes -> nodes.filter { it.boundsInRoot.top == 0f }.maxBy { it.box.right } }
        return ActivityScenario.launch<EvtaLiaActivity>(user.awaitStarted(EvtaLiaActivity::class.java))
    }

    /** A documents provider holding one PDF (its name and size; its content is registered as a stream). */
    class Documents : ContentProvider() {
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("payslip.pdf", 16L)) }
        override fun onCreate() = true
        override fun getType(uri: Uri) = "application/pdf"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The document pickers that [scenario]'s activity has started for a result since the last call. */
    private fun pickers(scenario: ActivityScenario<*>): List<ShadowActivity.IntentForResult> {
        var started = emptyList<ShadowActivity.IntentForResult>()
        scenario.onActivity { activity -> started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList() }
        return started.filter { it.intent.action == Intent.ACTION_OPEN_DOCUMENT }
    }

    private val SemanticsNode.box: Rect get() = boundsInRoot

    @Test
    fun readsAThreadAndRepliesToIt() {
        val threads = server.state.mailbox.threads.getValue("alice@example.com")
        threads.last().messages.last().read = false // the answer about card payments is unread too
        openMailbox(unread = 2).use {
            user.awaitText("Card payments arrive within two hours.")
            user.click("Your annual statement")
            // Opening the thread marks it read.
            user.await { threads.first().read.takeIf { it } }
            assertTrue(server.received.any { it.method == "PATCH" && it.path == "/messageThreads/501" })
            user.awaitText("Topic: Account updates")
            // The attachment (125dp wide, its name in a TextView), once the thread shows it: it downloads and opens in a viewer.
            user.await { runCatching { clickTopmost { nodes -> nodes.single { it.box.width == 125f } } }.getOrNull() }
            val viewer = user.await { generateSequence { shadowOf(user.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
            assertEquals("application/pdf", viewer.type)
            assertEquals("%PDF-1.4 statement", File(user.app.cacheDir, "statement-2025.pdf").readText())
            assertTrue(server.received.any { it.path == "/attachments/9001" })

            clickTopmost { nodes -> nodes.maxBy { it.box.bottom + it.box.right } } // the reply button
            user.awaitText("Enter your message")
            val send = { nodes: List<SemanticsNode> -> nodes.filter { it.box.top < 60f }.maxBy { it.box.right } }
            clickTopmost(send) // refused: the message is empty
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Thank you, got it.")
            clickTopmost(send)
            user.awaitText(user.string(com.bralatro.mobile.android.invest.R.string.message_centre_message_sent))
            val thread = server.state.mailbox.threads.getValue("alice@example.com").first { it.id == 501 }
            assertEquals(listOf("Your annual statement for 2025 is attached.", "Thank you, got it."), thread.messages.map { it.body })
            assertEquals("Re: Your annual statement", thread.messages.last().header)
            assertEquals(1, server.received.count { it.method == "POST" && it.path == "/messageThreads" })
        }
        // Back on the home, the messages icon's badge counts one unread thread at the next poll of the unread count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        user.await { user.texts().let { "2" !in it && "1" in it }.takeIf { it } }
    }

    @Test
    fun writesANewMessageWithAnAttachmentWithinTheLimit() {
        server.state.mailbox.maxAttachmentCount = 1
        // The document the picker returns, from a documents provider on the device.
        Robolectric.setupContentProvider(Documents::class.java, "documents")
        val file = Uri.parse("content://documents/payslip.pdf")
        shadowOf(user.app.contentResolver).registerInputStream(file, "%PDF-1.4 payslip".byteInputStream())
        shadowOf(user.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        openMailbox().use { scenario ->
            user.awaitText("Card payments arrive within two hours.")
            clickTopmost { nodes -> nodes.maxBy { it.box.bottom + it.box.right } } // the new-message button
            user.click(user.string(com.bralatro.mobile.android.invest.R.string.message_centre_select_topic))
            user.click("Payments")
            user.click(user.string(com.bralatro.mobile.android.invest.R.string.message_centre_account))
            user.click("acc-1001-isa")
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Withdrawal")
            val topBar = { nodes: List<SemanticsNode> -> nodes.filter { it.box.top < 60f }.sortedBy { it.box.right } }
            clickTopmost { topBar(it).last() } // refused: the message is empty
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("When does my withdrawal arrive?")
            clickTopmost { topBar(it).dropLast(1).last() } // attach: the picker opens with the config's types
            val picker = user.await { pickers(scenario).firstOrNull() }
            assertEquals(listOf("image/jpeg", "application/pdf", "image/png"), picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.distinct())
            scenario.onActivity { shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file)) }
            user.awaitText("payslip.pdf", substring = true)
            clickTopmost { topBar(it).dropLast(1).last() } // refused: one attachment is the most
            user.awaitText(user.string(com.bralatro.mobile.android.invest.R.string.message_centre_maximum_attachment_reached, 1))
            assertEquals(0, pickers(scenario).count())
            user.click(user.string(android.R.string.ok))
            clickTopmost { topBar(it).last() } // send
            user.awaitText(user.string(com.bralatro.mobile.android.invest.R.string.message_centre_message_sent))
            val thread = user.await { server.state.mailbox.threads.getValue("alice@example.com").find { it.topic == "Payments" && it.accountId == "acc-1001-isa" } }
            assertEquals(listOf("Withdrawal", "When does my withdrawal arrive?", "payslip.pdf"), thread.messages.single().run { listOf(header, body, attachments.single().name) })
            assertEquals(1, server.received.count { it.method == "POST" && it.path == "/messageThreads" })
            compose.mainClock.advanceTimeBy(1000) // the form closes a second after
            user.click("Sent") // back in the mailbox, the new thread is among the sent ones
            user.awaitText("When does my withdrawal arrive?")
        }
    }
}
