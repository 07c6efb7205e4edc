package com.bralatro.mobile.android.invest.presentation.features.documents

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.SignedIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandIn

/** An account document: a trade's contract note, opened from its activity's details. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class DocumentsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    @Test
    fun aTradesContractNoteOpensInAViewer() {
        user.openMainScreen().use {
            user.scrollToAndClick("GIA account")
            user.awaitText("Example World Index ETF")
            user.scrollToAndClick("Activity")
            user.scrollToAndClick("View all")
            // Tapped again while a tap comes before the list's rows act on it.
            user.await { "Activity details".takeIf { it in user.texts() } ?: null.also { user.click("Bought Acme Rockets Inc") } }
            // The activity's details, loaded with its contract note (before them, the back button is the rightmost).
            user.awaitText("Trade")
            // The contract note's button: the top bar's rightmost.
            val buttons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button), useUnmergedTree = true)
            val note = user.await { buttons.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top < 60f }.maxByOrNull { it.value.boundsInRoot.right }?.index }
            buttons[note].performClick()
            val viewer = user.await { generateSequence { shadowOf(user.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
            assertEquals("application/pdf", viewer.type)
            val pdf = File(user.app.cacheDir, "DOCUMENT_CN:act-3.pdf").readText()
            assertTrue(pdf, pdf.contains("Contract note: Bought Acme Rockets Inc, 3 shares, -420.00 on 2024-02-12"))
            assertTrue(server.received.any { it.path == "/documents/CN:act-3" })
        }
    }
}
