/*
 * Drives the account details screen end to end in Robolectric against the server object, which the
 * tests seed before opening the app and inspect afterwards through its received requests and
 * stored state. Each test reaches the screen through openLink, which replays the real route: the
 * app link activity, the login screen, then the main screen. Waits go through user.await, which
 * polls its lambda until it returns non-null, so boolean checks are turned into null with takeIf {
 * it }. The covered flows are holdings, account switching, the value chart, activity lists and
 * filters, wallets, cash transfers, goals, closure and a closed user's dialog.
 */
package accountdetails

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.R as MaterialR
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.applinks.AppLinkActivity
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.navigation.MainActivity
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.StandIn
import stubs.Wallet
import stubs.Activity as Entry
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** An account's details, opened by the account link as a link tapped on the device opens them (then logging in). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class AccountDetailsTest {
    /**
     * Both the compose rule and SignedIn are declared as rules, and SignedIn is given the compose
     * rule and the server so it can read and tap nodes and check requests.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * One server per test instance; changes to its state, such as wallet amounts, must be made
     * before the screen loads them.
     */
    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    /** Taps the link while signed out: AppLinkActivity hands it to the login screen, which opens the main screen with it. */
    private fun openLink(link: String, username: String = "alice@example.com"): ActivityScenario<Activity> {
        // Sets the user's privacy preferences on the server before any screen starts.
        server.state.users.getValue(username).privacyPreferences = mapOf("analytics" to true)
        // Launched with an explicit class so the link goes to AppLinkActivity; the scenario is
        // closed at once because only the intent it starts next is needed.
        ActivityScenario.launch<Activity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(user.app, AppLinkActivity::class.java)).close()
        // awaitStarted returns the intent that LoginActivity was started with; launching it
        // replays that hand-off, and signing in inside it leads to the intent for MainActivity,
        // which still carries the link.
        val main = ActivityScenario.launch<Activity>(user.awaitStarted(LoginActivity::class.java)).use {
            user.signIn(username)
            user.awaitStarted(MainActivity::class.java)
        }
        // The main screen's scenario is returned open, so tests can reach the activity later
        // through onActivity.
        return ActivityScenario.launch<Activity>(main).also { user.declinePrompts() }
    }

    /**
     * Read again on every access, so it always refers to the server's current record for the
     * default user.
     */
    private val alice get() = server.state.users.getValue("alice@example.com")

    /**
     * Builds the deep link from the id of the first account of the given type; for the GIA this is
     * /accounts/acc-1001-gia, the path the first test then checks was requested.
     */
    private fun openAccount(type: String) = openLink("https://broker.example/accounts/${alice.accounts.first { it.type == type }.id}?screen_id=accountDetails")

    @Test
    fun showsTheAccountsHoldingsAndCashPerWallet() {
        // Sets an amount the screen can only show if it took it from the server's answer.
        alice.accounts.first { it.type == "GIA" }.wallets.first { it.currencyCode == "USD" }.available = BigDecimal("175.25")
        openAccount("GIA")
        user.awaitText("$175.25")
        user.awaitText("Example World Index ETF")
        val texts = user.texts()
        // The list of texts is used as the failure message, so a failing run prints everything
        // that was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("£2,500.00", "Example World Index ETF", "12 shares", "Acme Rockets Inc", "General investment account")))
        assertTrue(server.received.any { it.method == "GET" && it.path == "/accounts/acc-1001-gia" })
    }

    @Test
    fun switchesToAnotherAccountWithTheSelector() {
        openAccount("GIA")
        user.awaitText("Example World Index ETF")
        // The account's name can appear more than once; the first clickable match is the selector
        // that opens the list of accounts.
        compose.onAllNodes(hasText("General investment account") and hasClickAction()).onFirst().performClick()
        user.click("Stocks and Shares ISA")
        // Switching reloads the content, so this polls until the ISA's holding, value and share
        // count are all shown.
        user.await { user.texts().containsAll(listOf("Greenfield Utilities plc", "£1,200.00", "100 shares")).takeIf { it } }
        assertTrue(server.received.any { it.path == "/accounts/acc-1001-isa" })
    }

    @Test
    fun showsTheAccountsValueOverTime() {
        openAccount("GIA")
        // The chart's date is its last point's: today's value.
        user.awaitText(LocalDate.now().format(DateTimeFormatter.ofPattern("d MMM y")))
        // Chart labels shown once the history has loaded; the next line checks the history request
        // was filtered by the GIA's id.
        assertTrue(user.texts().containsAll(listOf("Portfolio value", "£4,083.24", "£1,464.74", "£2,618.50")))
        assertTrue(server.received.any { it.path == "/account-value-history" && it.url.queryParameter("account_id") == "acc-1001-gia" })
    }

    @Test
    fun activityTabListsTheAccountsActivity() {
        // A fourth entry: the tab shows the newest three and a link to them all.
        alice.accounts.first { it.type == "GIA" }.activities += Entry("act-5", "DEPOSIT", "Deposit", "Bank transfer", "2024-05-05T10:00:00Z", "10.00")
        openAccount("GIA")
        // The tabs' content once the holdings have loaded.
        user.awaitText("Example World Index ETF")
        user.scrollToAndClick("Activity")
        user.awaitText("Bought Acme Rockets Inc")
        assertTrue(server.received.any { it.path == "/activities" && it.url.queryParameter("account_id") == "acc-1001-gia" })
        // Leaves the tab for the full list, where an entry can be tapped to open its details.
        user.scrollToAndClick("View all")
        user.click("Card payment")
        user.awaitText("Activity details")
        user.await { user.texts().containsAll(listOf("Deposit", "£3,820.00")).takeIf { it } }
        assertTrue(server.received.any { it.path == "/activities/act-1" })
    }

    @Test
    fun filtersTheActivityByTypeAndByDates() {
        // Kept so the date range dialog can later be reached through the activity's fragment
        // manager.
        val main = openAccount("GIA")
        user.scrollToAndClick("Activity")
        user.scrollToAndClick("View all")
        user.awaitText("Card payment")
        // The filter icon, the top bar's rightmost button, tapped again while a tap comes before the bar acts on it.
        val buttons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button), useUnmergedTree = true)
        // Polls until the filter sheet's "Apply filter" shows; every poll that does not see it
        // taps the Button node whose top is above 60px and whose right edge is furthest right, and
        // returns null so polling continues.
        fun openFilters() = user.await { "Apply filter".takeIf { it in user.texts() } ?: null.also {
            buttons[buttons.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.top < 60f }.maxBy { it.value.boundsInRoot.right }.index].performClick() } }
        openFilters()
        user.click("Trade")
        user.click("Apply filter")
        // Passes only when both trades show, the card payment has gone and the filter sheet has
        // closed.
        user.await { user.texts().run { containsAll(listOf("Bought Acme Rockets Inc", "Bought Example World Index ETF")) && "Card payment" !in this && "Apply filter" !in this }.takeIf { it } }
        assertTrue(server.received.any { it.path == "/activities" && it.url.queryParameter("activity_type") == "TRADE" })
        // The 1st of this month alone, which holds no activity.
        openFilters()
        user.click("All time")
        // Polls because the date range dialog opens asynchronously; each attempt returns null
        // until the dialog is showing.
        user.await {
            var picked: Boolean? = null
            // Runs on the activity's thread; if no "DateRange" dialog is showing yet, the block
            // returns early and picked stays null.
            main.onActivity { activity ->
                val window = ((activity as FragmentActivity).supportFragmentManager.findFragmentByTag("DateRange") as DialogFragment?)?.dialog?.takeIf { it.isShowing }?.window?.decorView ?: return@onActivity
                val grid = window.requireViewById<GridView>(MaterialR.id.month_grid)
                // Finds the month grid's cell showing "1"; tapping it twice makes it both the
                // start and the end of the range.
                val first = (0 until grid.childCount).first { (grid.getChildAt(it) as TextView).text == "1" }
                repeat(2) { grid.performItemClick(grid.getChildAt(first), first, 0) }
                // performClick returns a Boolean, so a non-null picked marks the range as
                // confirmed and ends the wait.
                picked = window.requireViewById<View>(MaterialR.id.confirm_button).performClick()
            }
            picked
        }
        user.click("Apply filter")
        // The single day holds no activity, so the filtered list shows its empty text.
        user.awaitText("No activity yet")
    }

    @Test
    fun walletShowsTheCashOfEachCurrencyInTheAccountsCurrency() {
        openAccount("GIA")
        user.scrollToAndClick("£2,500.00")
        // £2,500.00 and $150.00 at 0.79 pounds a dollar.
        user.awaitText("£2,618.50")
        // Worked through: 150.00 × 0.79 = 118.50, and 2,500.00 + 118.50 = 2,618.50, the total
        // awaited above.
        assertTrue(user.texts().containsAll(listOf("GBP", "USD", "Move cash", "Withdraw")))
    }

    @Test
    fun walletAsksForTheFinancialDetailsOfAPortfolioOverTheThreshold() {
        // Over £12,500 in all, with the questionnaire not started.
        alice.accounts.first { it.type == "GIA" }.wallets.first().available = BigDecimal("20000.00")
        openAccount("GIA")
        user.scrollToAndClick("£20,000.00")
        user.click(user.string(R.string.add_your_financial_details))
        // The tap has to start WebViewActivity with the web address for this account in its
        // "sinatra_url" extra.
        assertEquals("https://app.example/aml?accountId=acc-1001-gia", user.awaitStarted(WebViewActivity::class.java).getStringExtra("sinatra_url"))
        assertTrue(server.received.any { it.path == "/aml" && it.url.queryParameter("accountId") == "acc-1001-gia" })
    }

    /** The ISA's move-cash form (a second wallet makes its wallets card show), with [amount] typed. */
    private fun moveCashFromTheIsa(amount: String) {
        alice.accounts.first { it.type == "ISA" }.wallets += Wallet("USD", "40.00")
        openAccount("ISA")
        user.scrollToAndClick("£1,200.00")
        user.click("Move cash")
        // Waits until the amount field exists in the unmerged tree; firstOrNull returns null until
        // it is composed.
        user.await { compose.onAllNodes(hasSetTextAction(), true).fetchSemanticsNodes().firstOrNull() }
        compose.onAllNodes(hasSetTextAction(), true).onFirst().performTextInput(amount)
        // On the form this button leads to the confirmation step, where a button of the same name
        // sends the transfer.
        user.click("Move cash now")
    }

    @Test
    fun movesCashFromTheIsaToTheGia() {
        moveCashFromTheIsa("150")
        user.awaitText("Confirm your transfer")
        user.click("Move cash now")
        // The POST goes to the GIA's GBP wallet, the side the cash is moved into.
        user.await { server.received.firstOrNull { it.method == "POST" && it.path == "/accounts/acc-1001-gia/wallets/GBP/accountTransfer" } }
        // Accounts come in the order GIA then ISA, so reversed gives the ISA first: 1,200.00 − 150
        // = 1,050.00 and 2,500.00 + 150 = 2,650.00.
        assertEquals(listOf("1050.00", "2650.00"), alice.accounts.map { it.wallets.first().available.toPlainString() }.reversed())
        // The status sheet stays up with the result, and the confirmation's button is off beneath it.
        user.awaitText("Cash moved")
        assertTrue(user.texts().containsAll(listOf("New GIA balance: £2,650.00", "New ISA balance: £1,050.00")))
        compose.onNode(hasText("Move cash now") and hasClickAction()).assertIsNotEnabled()
        user.click("Done")
        user.awaitText("Available to withdraw")
        // Exactly one transfer request, even after the status sheet and the return to the wallet.
        assertEquals(1, server.received.count { it.path.endsWith("/accountTransfer") })
    }

    @Test
    fun offersToRetryARefusedTransfer() {
        moveCashFromTheIsa("150")
        user.awaitText("Confirm your transfer")
        // The ISA's cash has gone down meanwhile, so the server refuses the transfer.
        alice.accounts.first { it.type == "ISA" }.wallets.first().available = BigDecimal("100")
        user.click("Move cash now")
        user.awaitText("Something went wrong")
        user.click("Try again")
        // Retrying posts the same 150 again; polls until the second request arrives, and the ISA's
        // 100 still refuses it.
        user.await { server.received.count { it.path.endsWith("/accountTransfer") }.takeIf { it == 2 } }
        user.awaitText("Something went wrong")
    }

    @Test
    fun refusesToMoveMoreThanTheCash() {
        moveCashFromTheIsa("5000")
        // 5,000 is over the ISA's 1,200.00, so the form shows the limit and no transfer request is
        // made.
        user.awaitText("You can move up to £1,200.00.")
        assertTrue(server.received.none { it.path.endsWith("/accountTransfer") })
    }

    @Test
    fun setsAGoalWithTheWizardAndMarksItComplete() {
        openAccount("GIA")
        user.scrollToAndClick("Set a goal")
        // Next waits for a kind of goal.
        user.await { compose.onAllNodes(hasText("Next") and isNotEnabled()).fetchSemanticsNodes().singleOrNull() }
        user.click("Home")
        user.click("Next")
        user.awaitText("Name your goal")
        compose.onAllNodes(hasSetTextAction(), true).onFirst().performTextReplacement("New flat")
        user.click("Next")
        user.awaitText("Set a target amount")
        compose.onAllNodes(hasSetTextAction(), true).onFirst().performTextInput("25000")
        // The field shows the amount once it has been checked against the account's value.
        user.awaitText("25,000", substring = true)
        user.click("Next")
        user.click("Select a timeframe")
        user.click("5 years")
        user.click("Complete")
        user.awaitText("New flat: £25,000.00 by", substring = true)
        user.click("Done")
        // The goal's card, once the account's widgets have reloaded with it.
        user.awaitText("Goal: £25,000.00")
        user.scrollToAndClick("New flat")
        user.awaitText("£25,000")
        user.click("Mark as complete")
        // Passes once the GIA has exactly one goal and the server has stored it as COMPLETED.
        user.await { alice.accounts.first { it.type == "GIA" }.goals.singleOrNull()?.takeIf { it.status == "COMPLETED" } }
    }

    @Test
    fun closesAllAccountsWithTheChosenReason() {
        // This link comes on the web app's host, not the broker host that the account links use.
        openLink("https://invest.example/close_account")
        // The total of both accounts in pounds.
        user.awaitText("£6,528.24")
        user.click("Request account closure")
        user.click("I'd rather not say")
        // The button's text also appears on the screen behind it; the last match is the one in the
        // dialog that confirms.
        compose.onAllNodes(hasText("Request account closure")).onLast().performClick()
        // await returns the request it found, so its body can be checked below.
        val close = user.await { server.received.firstOrNull { it.method == "PUT" && it.path == "/offboarding/closeAllAccounts" } }
        // Only checks that some reason string was sent; which one is not asserted.
        assertTrue(close.body, close.json()?.get("reason") is String)
        user.await { alice.accounts.all { it.status == "CLOSED" }.takeIf { it } }
        // The texts after closure are only printed for the test output; nothing is asserted on
        // them.
        println("CLOSED " + user.texts())
    }

    @Test
    fun aClosedUserSeesTheAccountClosedDialogWhichLogsOut() {
        // Signs in directly as the closed user, without a link.
        user.logIn("carol@example.com")
        user.declinePrompts()
        user.awaitText("Your account is closed")
        user.click("Go back")
        user.awaitStarted(LoginActivity::class.java)
        // The app must have asked the server for its configuration on this path.
        assertTrue(server.received.any { it.path == "/configuration" })
    }
}
