package com.bralatro.mobile.android.invest.presentation.features.assetdetails.solredor

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StandIn

/** ESG preferences from the asset page: read, explained, chosen and saved, then the product validated against them. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class EsgPreferencesTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()

    @get:Rule
    val user = SignedIn(compose, server)

    @Test
    fun avoidingWeaponsIsSavedAndMarksAnAerospaceProduct() {
        // Taken before any save; the wait below polls this same reference for the saved choice.
        val choices = server.state.users.getValue("alice@example.com").esgPreferences
        user.openMainScreen().use {
            user.click(user.string(R.string.nav_item_search))
            user.click("Acme Rockets Inc")
            user.click("Set your ESG preferences")
            user.awaitText("Avoid weapons and defence")
            // With nothing chosen there is nothing to save.
            assertFalse(user.string(R.string.asset_details_esg_preferences_save) in user.texts())

            // An item's info button explains it (info-popup.json): the areas it leaves out.
            val label = compose.onAllNodes(hasText("Avoid weapons and defence")).onFirst().fetchSemanticsNode().boundsInRoot
            // The info button is the first clickable node lying wholly left of the label whose
            // vertical centre falls within the label's height; with none, indexOfFirst gives -1
            // and the tap below fails.
            val info = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .indexOfFirst { it.boundsInRoot.right <= label.left && it.boundsInRoot.center.y in label.top..label.bottom }
            compose.onAllNodes(hasClickAction())[info].performClick()
            user.awaitText("Leaves out the products of: Aerospace, Defence.")
            user.click(user.string(R.string.ok))

            // The first toggle in tree order is taken to be the weapons item.
            compose.onAllNodes(isToggleable()).onFirst().performClick()
            user.click(user.string(R.string.asset_details_esg_preferences_save))
            user.await { choices.takeIf { it["weapons"] == 1 } }
            // Items left unchosen are saved as 0.
            assertEquals(mapOf("weapons" to 1, "fossil_fuels" to 0, "tobacco" to 0), choices)

            // Back on Acme's page (aerospace), its status against the saved preferences.
            user.awaitText(user.string(R.string.asset_details_esg_fail))
        }
    }
}
