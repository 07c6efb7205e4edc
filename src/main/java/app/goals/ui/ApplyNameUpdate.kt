/*
 * Copies a goal step with the picked option's label as its input value, and recomputes
 * canSubmitValue through AppDependencies from the unchanged step and that label.
 */
package app.goals.ui

import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import dependencies.AppDependencies
import goalstep.GoalStep

class ApplyNameUpdate(private val feeOption: PickerOption) : (GoalStep) -> GoalStep {
    override fun invoke(goalStep: GoalStep): GoalStep =
        goalStep.copy(
            input = goalStep.input.withValue(
                feeOption.label
            ),
            canSubmitValue = AppDependencies.canSubmitValue(goalStep, feeOption.label)
        )
}
