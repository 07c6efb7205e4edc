/*
 * Edits and deletes a goal of the GIA against the server object, reaching it from the main
 * screen's account row and the account's goal card. openGoal adds the test's goal to the server
 * before the main screen loads, and the same object is checked afterwards for what the server
 * stored. pickDay answers the Material date picker through the activity's fragment manager,
 * polling until its dialog shows. Waits use user.await, which retries until its lambda returns
 * non-null.
 */
package accountdetails

import android.app.Activity
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.SignedIn
import com.google.android.material.R as MaterialR
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.Goal
import stubs.StandIn

/** A goal of the GIA, opened from the home's account row and the account's goal card. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class GoalsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    /**
     * Five years ahead on the first of the month, so the same month also has a 15th for the picker
     * to choose.
     */
    private val date = LocalDate.now().plusYears(5).withDayOfMonth(1)
    private val goal = Goal("goal-1", "New flat", "HOME", BigDecimal("25000"), date.toString())

    private fun openGoal(): ActivityScenario<Activity> {
        // The goal must be on the server before the main screen loads the accounts.
        server.state.users.getValue("alice@example.com").accounts.first { it.type == "GIA" }.goals += goal
        // The scenario is returned so pickDay can reach the activity.
        return user.openMainScreen().also {
            user.scrollToAndClick("GIA account")
            user.scrollToAndClick("New flat")
            user.awaitText("£25,000")
        }
    }

    /**
     * Formatted with an English locale so the expected text matches the app's whatever the test
     * machine's locale is.
     */
    private fun LocalDate.text() = format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH))

    /** Taps [day] in the month the date picker opened on, and OK. */
    private fun pickDay(main: ActivityScenario<Activity>, day: Int) = user.await {
        var picked: Boolean? = null
        // Returns early, leaving picked null, until a "TargetDateDatePicker" dialog is showing; a
        // non-null Boolean from the confirm click ends the wait.
        main.onActivity { activity ->
            val picker = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("TargetDateDatePicker") as DialogFragment?
            val window = picker?.dialog?.takeIf { it.isShowing }?.window?.decorView ?: return@onActivity
            val grid = window.requireViewById<GridView>(MaterialR.id.month_grid)
            val position = (0 until grid.childCount).first { (grid.getChildAt(it) as TextView).text == "$day" }
            grid.performItemClick(grid.getChildAt(position), position, 0)
            picked = window.requireViewById<View>(MaterialR.id.confirm_button).performClick()
        }
        picked
    }

    @Test
    fun editsTheGoalsNameTargetAmountAndDate() {
        val main = openGoal()
        user.click("Goal name")
        // The counter counts characters: "New flat" has 8 of the 25 allowed, and "Flat in Leeds"
        // has 13.
        user.awaitText("8 / 25")
        compose.onAllNodes(hasSetTextAction(), true).onFirst().performTextReplacement("Flat in Leeds")
        user.awaitText("13 / 25")
        user.click("Save name")
        user.click("Target amount")
        user.awaitText("Save amount")
        compose.onAllNodes(hasSetTextAction(), true).onFirst().performTextReplacement("30000")
        // The field shows the amount once it has been checked against the account's value.
        user.awaitText("30,000", substring = true)
        user.click("Save amount")
        user.awaitText("£30,000")
        user.click("Target date")
        user.awaitText("Save date")
        // Tapping the current date opens the picker on its month.
        user.click(date.text())
        pickDay(main, 15)
        user.awaitText(date.withDayOfMonth(15).text())
        user.click("Save date")
        // The goal page, once it has fetched the goal again.
        user.await { user.texts().containsAll(listOf("Flat in Leeds", "£30,000", date.withDayOfMonth(15).text())).takeIf { it } }
        // One PATCH for each saved field: name, amount and date.
        assertEquals(3, server.received.count { it.method == "PATCH" && it.path == "/accounts/acc-1001-gia/goals/goal-1" })
        // The server's record now holds the new values; the amount is compared as a plain string,
        // so it is 30000 without grouping.
        assertEquals(listOf("Flat in Leeds", "30000", date.withDayOfMonth(15).toString()), listOf(goal.name, goal.target.toPlainString(), goal.targetDate))
    }

    @Test
    fun deletesTheGoalAfterConfirming() {
        openGoal()
        user.click("Delete goal")
        // The link, the dialog's title and its button.
        user.await { compose.onAllNodes(hasText("Delete goal")).fetchSemanticsNodes().size.takeIf { it == 3 } }
        // The last of the three matches is the dialog's button, which confirms.
        compose.onAllNodes(hasText("Delete goal")).onLast().performClick()
        user.await { server.received.firstOrNull { it.method == "DELETE" && it.path == "/accounts/acc-1001-gia/goals/goal-1" } }
        // After deleting, the app returns to the account details, which show the holdings.
        user.awaitText("Example World Index ETF")
        user.await { ("New flat" !in user.texts()).takeIf { it } }
    }
}
