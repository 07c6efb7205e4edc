/*
 * Sets stepIndex to index minus one and ignores the state's current value, so index 3 gives 2.
 */
package app.goals.ui

class DecrementStepIndex(private val index: Int) : (GoalViewState) -> GoalViewState {
    override fun invoke(state: GoalViewState): GoalViewState = state.copy(stepIndex = index - 1)
}
