/*
 * Sets stepIndex to index plus one and ignores the state's current value, so index 3 gives 4.
 */
package app.goals.ui

class IncrementStepIndex(private val index: Int) : (GoalViewState) -> GoalViewState {
    override fun invoke(state: GoalViewState): GoalViewState = state.copy(stepIndex = index + 1)
}
