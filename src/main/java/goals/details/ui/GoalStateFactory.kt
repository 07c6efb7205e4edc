/*
 * Builds the EditGoal effect for the view model's current account and goal, using the attribute id
 * from the event. The event must be a GoalEventEditAttribute, or the cast throws
 * ClassCastException.
 */
package goals.details.ui

import com.bralatro.mobile.android.invest.presentation.features.goals.details.GoalDetailsViewModel

class GoalStateFactory(
    private val viewModel: GoalDetailsViewModel,
    private val event: GoalDetailsEvent,
) : () -> GoalDetailsEffect {
    override fun invoke() =
        GoalDetailsEffect.EditGoal(
            viewModel.accountId,
            viewModel.goalId,
            (event as GoalDetailsEvent.GoalEventEditAttribute).attributeId,
        )
}
