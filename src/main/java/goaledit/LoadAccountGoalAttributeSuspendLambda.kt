/*
 * Loads a goal and the step for the edited attribute, then updates the view model's state through
 * three reducers. Loading is cleared first in every outcome. On success, the goal's current
 * attribute value is copied into the step's input; on any failure, the error flag is set.
 */
package goaledit

import com.bralatro.mobile.android.invest.core.BindException
import com.bralatro.mobile.android.invest.data.api.model.AccountGoal
import com.bralatro.mobile.android.invest.presentation.features.goals.edit.GoalEditPropertyViewModel
import goalstep.GoalStep
import kotlinx.coroutines.CoroutineScope

class LoadAccountGoalAttributeSuspendLambda(private val viewModel:GoalEditPropertyViewModel):suspend (CoroutineScope) -> Unit {
    /**
     * Loads the goal and the edited property, then puts the goal's current value into the view state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val goalResult = viewModel.goalsRepository.getAccountGoalDetails(viewModel.accountId, viewModel.goalId)
        val result: Result<Pair<AccountGoal, GoalStep>> = try {
            // isFailure guarantees exceptionOrNull is non-null, and wrapping it in BindException
            // lets the single catch below turn either failure into Result.failure.
            if (goalResult.isFailure) throw BindException(goalResult.exceptionOrNull()!!)
            val goal = goalResult.getOrThrow()
            // Runs only after the goal has loaded, so a failed goal load skips this lookup.
            val goalStepResult = viewModel.findAttributeStep()
            if (goalStepResult.isFailure) throw BindException(goalStepResult.exceptionOrNull()!!)
            Result.success(Pair(goal, goalStepResult.getOrThrow()))
        } catch (e: BindException) {
            Result.failure(e)
        }

        // Applied before the fold so that loading ends whether or not the load succeeded.
        viewModel.setState(ClearLoadingState)

        result.fold(
            onSuccess = { (goal, goalStep) ->
                viewModel.setState(GoalPropertyUpdateLambda(viewModel,goal,goalStep))
            },
            onFailure = {
                //handle error
                viewModel.setState(SetErrorStateLambda)
            }
        )

    }

    object ClearLoadingState : Function1<GoalEditPropertyViewState, GoalEditPropertyViewState> {
        override fun invoke(viewState: GoalEditPropertyViewState) = viewState.copy(isLoading = false)
    }

    class GoalPropertyUpdateLambda(
        private val viewModel: GoalEditPropertyViewModel,
        private val goal: AccountGoal,
        private val goalStep: GoalStep
    ) : Function1<GoalEditPropertyViewState, GoalEditPropertyViewState> {
        /**
         * For example, a step with id setGoalName gets goal.name, while an unknown id or a null
         * target date gives an empty string.
         */
        override fun invoke(viewState: GoalEditPropertyViewState): GoalEditPropertyViewState {
            // current value of the goal attribute edited by this step
            val value = when (goalStep.id) {
                "setGoalAmount" -> goal.targetAmount.amount
                "changeGoalTargetDate" -> goal.targetDate ?: ""
                "setGoalName" -> goal.name
                "setGoalType" -> goal.type.name
                else -> ""
            }
            // Only the step's input value changes; all other view state fields are kept as they
            // were.
            return viewState.copy(goalStep = goalStep.copy(input = goalStep.input.copy(value = value)))
        }
    }

    object SetErrorStateLambda : Function1<GoalEditPropertyViewState, GoalEditPropertyViewState> {
        override fun invoke(viewState: GoalEditPropertyViewState) = viewState.copy(isError = true)
    }
}
