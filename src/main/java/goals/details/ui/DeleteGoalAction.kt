/*
 * Deletes the current goal through the view model's goals repository and writes the outcome back
 * into the view model. On success it emits the GoalMarkedComplete effect. On failure it sets
 * goalUpdateInProgress to false and errorState to LoadedContent, and leaves the rest of the state
 * as it was.
 */
package goals.details.ui

import com.bralatro.mobile.android.invest.presentation.features.goals.details.GoalDetailsViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteGoalAction(
    private val viewModel: GoalDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.goalsRepository.deleteAccountGoal(viewModel.accountId, viewModel.goalId)
            .onSuccess {
                viewModel.setEffect { GoalDetailsEffect.GoalMarkedComplete }
            }
            .onFailure {
                viewModel.setState<GoalDetailsViewState> { state ->
                    state.copy(
                        errorState = GoalDetailsUiState.LoadedContent,
                        goalUpdateInProgress = false,
                    )
                }
            }
    }
}
