/*
 * Target-amount screen state: a message and error flag, with EMPTY as blank and error-free.
 */
package app.goals.targetamount

import app.presentation.core.ViewState

data class GoalTargetAmountViewState(
    val message: String,
    val isError: Boolean,
) : ViewState {

    companion object {
        val EMPTY: GoalTargetAmountViewState = GoalTargetAmountViewState("", false)
    }
}
