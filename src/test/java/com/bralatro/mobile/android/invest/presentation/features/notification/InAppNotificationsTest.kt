/*
 * Checks on Robolectric that closing the home's in-app notification and its invite-a-friend offer
 * removes each of them from the screen and from alice's state on the server. It also checks that a
 * later refetch does not bring the closed notification back. The test adds a second notification
 * before the main screen opens. It finds each row's close button by position with close, waits
 * with awaitGone, and then reads the requests that server recorded.
 */
package com.bralatro.mobile.android.invest.presentation.features.notification

import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.Notification
import stubs.StandIn

/** The home's in-app notification banner and its dismissable offers: a dismissed one is gone for good. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class InAppNotificationsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)
    /**
     * A getter, so each read returns alice's current server-side record, including the changes the
     * app has made through its requests.
     */
    private val alice get() = server.state.users.getValue("alice@example.com")

    /** Taps the close button (the rightmost small button) on the row of [text]. */
    private fun close(text: String) {
        // Takes the row's bounds from the text node at the index that user.scrollTo returns, after
        // that call has brought the row on screen.
        val row = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes()[user.scrollTo(text)].boundsInRoot
        val root = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().last()
        // Walks the semantics tree level by level from the last root. It keeps clickable nodes
        // narrower than 60 whose vertical span overlaps the row widened by 16 on each side, and
        // the rightmost one wins. For a row spanning 300 to 380, a button from 290 to 400
        // qualifies, but one ending at 280 does not. maxBy throws, failing the test, if nothing
        // matches.
        val close = generateSequence(listOf(root)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten()
            .filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.width < 60f }
            .filter { it.boundsInRoot.top < row.bottom + 16f && it.boundsInRoot.bottom > row.top - 16f }.maxBy { it.boundsInRoot.right }
        // A fetched SemanticsNode cannot be clicked directly, so the button is found again through
        // a matcher on its unique id.
        compose.onAllNodes(SemanticsMatcher("close ${close.id}") { it.id == close.id }).onFirst().performClick()
    }

    /**
     * The block yields null while any node, merged or not, still shows the text, so the wait lasts
     * until the row is gone.
     */
    private fun awaitGone(text: String) =
        user.await { compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isEmpty().takeIf { it } }

    @Test
    fun dismissingANotificationOrAnOfferRemovesItForGood() {
        alice.notifications += Notification("ntf-2", "ISSUE", "Card payments are delayed", null)
        user.openMainScreen().use { home ->
            user.awaitText("Card payments are delayed")
            close("Your ISA allowance")
            awaitGone("Your ISA allowance")
            // Waits for the server's list, not only the screen, to drop the closed notification,
            // leaving just the ntf-2 added above.
            user.await { alice.notifications.map { it.id }.takeIf { it == listOf("ntf-2") } }
            assertTrue(server.received.any { it.method == "POST" && it.path == "/appNotifications/ntf-1" })
            close("Invite a friend")
            awaitGone("Invite a friend")
            assertEquals(true, user.await { alice.uiSettings["inviteFriend"] })
            // Back in the app, the home fetches its notifications again: the dismissed one stays away.
            val fetched = server.received.count { it.path == "/appNotifications" }
            // Pausing and resuming the activity makes the home fetch its notifications again.
            // Counting first means the wait below passes only on a fetch made after returning, so
            // the absence check cannot pass on the old screen.
            home.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
            user.await { server.received.count { it.path == "/appNotifications" }.takeIf { it > fetched } }
            user.awaitText("Card payments are delayed")
            assertTrue("Your ISA allowance" !in user.texts())
        }
    }
}
