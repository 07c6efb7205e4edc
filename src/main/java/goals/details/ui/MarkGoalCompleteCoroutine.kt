/*
 * Marks the view model's goal as completed through the goals repository and reports the outcome to
 * the screen. On success it emits the GoalMarkedComplete effect. On failure it moves the state to
 * an error and clears the update-in-progress flag.
 */
package goals.details.ui

import app.model.TaskStatus
import com.bralatro.mobile.android.invest.data.api.model.UpdateAccountGoalRequest
import com.bralatro.mobile.android.invest.presentation.features.goals.details.GoalDetailsViewModel

internal class MarkGoalCompleteCoroutine(
    private val viewModel: GoalDetailsViewModel
) {

    /**
     * Stateless singleton that setEffect calls to produce the completion effect.
     */
    private object MarkGoalCompleteSuccess : () -> GoalDetailsEffect {
        override fun invoke(): GoalDetailsEffect {
            return GoalDetailsEffect.GoalMarkedComplete
        }
    }

    /**
     * Reducer that keeps the previous state but sets EmptyContent as the error and clears
     * goalUpdateInProgress.
     */
    private object MarkGoalCompleteFailure : (GoalDetailsViewState) -> GoalDetailsViewState {
        override fun invoke(prevState: GoalDetailsViewState): GoalDetailsViewState {
            return prevState.copy(
                errorState = GoalDetailsUiState.EmptyContent,
                goalUpdateInProgress = false
            )
        }
    }

    /**
     * Suspends until the repository call returns. The request carries only the COMPLETED status,
     * and the account and goal ids are read from the view model.
     */
    suspend fun run() {
        val requestUpdate = UpdateAccountGoalRequest(
            status = TaskStatus.COMPLETED
        )
        val updateResult = viewModel.goalsRepository.updateAccountGoal(
            viewModel.accountId,
            viewModel.goalId,
            requestUpdate
        )
        if (updateResult.isSuccess) {
            viewModel.setEffect(MarkGoalCompleteSuccess)
        } else {
            viewModel.setState(MarkGoalCompleteFailure)
        }
    }
}
