/*
 * A reducer that marks a goal update as running and clears any earlier error.
 */
package goals.details.ui

object SetLoadingTrueReducer : (GoalDetailsViewState) -> GoalDetailsViewState {
    override fun invoke(state: GoalDetailsViewState) =
        state.copy(errorState = null, goalUpdateInProgress = true)
}
