/*
 * Recomputes the goal's progress whenever the account details or the screen state emit. run
 * combines the account details flow for the view model's account with the view model's UI state.
 * For each successful result whose goal passes isGoalEligible, it writes a fresh
 * GoalProgressViewState into the state, and a failed result leaves the state untouched.
 * getProgressState chooses which balance to show, derives the percentage and builds the status
 * text through the navigator's string provider.
 */
package goals.details.ui

import app.core.isGoalEligible
import app.prilelin.GoalProgressStatus
import app.model.TaskStatus
import money.Money as Amount
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.AccountGoal
import com.bralatro.mobile.android.invest.presentation.features.goals.details.GoalDetailsViewModel
import kotlinx.coroutines.flow.combine
import presentation.util.AmountFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * Observes the account the goal is for and updates the goal progress's current balance
 * accordingly.
 */
internal class ObserveAccountDetailsCoroutine(
    private val viewModel: GoalDetailsViewModel
) {

    private fun getProgressState(
        goal: AccountGoal,
        accountAmount: Amount
    ): GoalProgressViewState {
        val textProvider = viewModel.navigator.stringProvider
        val progressStatus = when (goal.status) {
            TaskStatus.COMPLETED -> GoalProgressStatus.COMPLETED
            TaskStatus.IN_PROGRESS -> GoalProgressStatus.IN_PROGRESS
        }
        // A completed goal is shown as fully funded: its displayed balance is the target amount,
        // not the account's valuation.
        val displayBalance = when (progressStatus) {
            GoalProgressStatus.COMPLETED -> goal.targetAmount
            GoalProgressStatus.IN_PROGRESS -> accountAmount
        }
        // The quotient keeps the dividend's scale under HALF_EVEN rounding and is then multiplied
        // by 100. For example, a balance of 250.00 against a target of 1000.00 gives 0.25, so 25f,
        // which rounds to 25.
        val percentAmount = BigDecimal(displayBalance.amount)
            .divide(BigDecimal(goal.targetAmount.amount), RoundingMode.HALF_EVEN)
            .toFloat() * 100f
        val percentComplete = percentAmount.roundToInt()
        val formattedTargetAmount = AmountFormatter.format(goal.targetAmount, 2)
        val percentStatus: String = when (progressStatus) {
            GoalProgressStatus.COMPLETED -> {
                textProvider.getString(R.string.goal_status_completed)
            }
            GoalProgressStatus.IN_PROGRESS -> {
                textProvider.getString(
                    R.string.goal_complete_percentage,
                    "$percentComplete%",
                    formattedTargetAmount
                )
            }
        }
        // targetAmount here holds the displayed balance, not the goal's target. progress is the
        // unrounded percentage on a 0–100 scale.
        return GoalProgressViewState(
            targetAmount = AmountFormatter.format(displayBalance, 2),
            percentComplete = percentStatus,
            progress = percentAmount
        )
    }

    fun run() {
        viewModel.observe(
            viewModel.accountsRepository
                .accountDetails(viewModel.accountId)
                .combine(viewModel.getUiState()) { portfolioResult, currentState ->
                    if (portfolioResult.isSuccess) {
                        val portfolio = portfolioResult.getOrThrow()

                        // The state is updated only when isGoalEligible accepts the goal from the
                        // state seen at this emission.
                        if (isGoalEligible(currentState.goal)) {
                            viewModel.setState<GoalDetailsViewState> { prevState ->
                                prevState.copy(
                                    goalProgress = getProgressState(
                                        currentState.goal,
                                        portfolio.totalValuation
                                    )
                                )
                            }
                        }
                    }
                    // The original result is passed on unchanged to observe, whether or not the
                    // state was updated.
                    portfolioResult
                }
        )
    }
}
