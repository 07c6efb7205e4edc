/*
 * Keeps the goal details state in step with the repository. Each emission on refreshes first
 * updates the loading flags and then fetches the goal. The result is written into
 * GoalDetailsViewState: a success stores the goal, its type label from settings and the parsed
 * account type, and a failure sets errorState to EmptyContent.
 */
package goals.details.ui

import com.bralatro.mobile.android.invest.presentation.features.goals.details.GoalDetailsViewModel
import invest.account.AccountType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class LoadAccountGoalDetailsAction(
    private val viewModel: GoalDetailsViewModel,
): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.refreshes.onEach {
            // isLoading becomes true only when no goal is held yet, so refreshing a goal that is
            // already loaded keeps it on screen. errorState is cleared in both cases.
            viewModel.setState<GoalDetailsViewState> { state ->
                state.copy(isLoading = state.goal == null, errorState = null)
            }
        }.asLoadingResultFlow {
            // Reloads the goal details on every trigger emission
            viewModel.goalsRepository.getAccountGoalDetails(viewModel.accountId, viewModel.goalId)
        }
            .collect { details ->
                viewModel.setState { copy(isLoading = false) }
                details.onSuccess { goal ->
                    viewModel.setState {
                        copy(
                            goal = goal,
                            goalTypeLabel = viewModel.settings.goalTypeLabel(goal.type),
                            accountType = AccountType.fromValue(goal.accountType),
                        )
                    }
                }
                    .onFailure {
                        // Only errorState changes here; any goal that was loaded earlier stays in
                        // place.
                        viewModel.setState { copy(errorState = GoalDetailsUiState.EmptyContent) }
                    }
            }
    }
}
