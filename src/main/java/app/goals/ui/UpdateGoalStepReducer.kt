/*
 * Reducer that writes goalName and confirmed into the step whose id matches the given step, and
 * that may refill the setGoalName step from the picker label of the chosen goal type. The step
 * list comes from the view model's current UI state, not from the state passed in. Only allSteps
 * is replaced in the returned state.
 */
package app.goals.ui

import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.bralatro.mobile.android.invest.presentation.features.goals.GoalViewModel
import goalstep.GoalStep
import presentation.util.updateIf

class UpdateGoalStepReducer(
    private val goalViewModel: GoalViewModel,
    private val step: GoalStep,
    private val goalName: String,
    private val confirmed: Boolean
) : (GoalViewState) -> GoalViewState {

    override fun invoke(state: GoalViewState): GoalViewState {
        // Every step keeps its position in the list. Only the matching step, and possibly the
        // setGoalName step, come back changed.
        val allSteps = goalViewModel.getUiState().value.allSteps.map { element ->
            var updatedElement: GoalStep = element

            if (element.id == step.id) {
                updatedElement = element.copy(
                    input = element.input.withValue(
                        goalName
                    ),
                    canSubmitValue = confirmed
                )
            } else if (element.id == "setGoalName" && step.id == "setGoalType") {
                // Reset set goal name if goal type has changed
                if (element.id == "setGoalName") {
                    // Finds the type option whose value equals goalName; if there is none, the
                    // name step stays as it is. The predicate is built from the name step's
                    // current text. It is true when that text is blank or equals one of the type
                    // labels, for example a name still showing an earlier type's label. It is
                    // false for a name the user typed.
                    step.pickerOptions.firstOrNull { it.value == goalName }?.let { feeOption ->
                        updatedElement = updatedElement.updateIf<GoalStep>(
                            predicate = UpdateIfPredicate(
                                element.input.value,
                                step.pickerOptions.any { it.label == element.input.value }
                            ),
                            block = ApplyNameUpdate(feeOption)
                        )
                    }
                }
            }

            updatedElement
        }

        return state.copy(allSteps = allSteps)
    }
}
