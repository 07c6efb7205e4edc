/*
 * One-off effects for the goal details screen: open goal editing for the given account, goal and
 * attribute ids, or report that the goal was marked complete.
 */
package goals.details.ui

import app.presentation.core.ViewEffect

sealed interface GoalDetailsEffect : ViewEffect {
    data class EditGoal(
        val accountId: String,
        val goalId: String,
        val attributeId: String
    ) : GoalDetailsEffect
    object GoalMarkedComplete : GoalDetailsEffect
}
