/*
 * Reducer that returns the view state with isLoading set to true.
 */
package goaledit

object SetLoadingStateLambda:
Function1<GoalEditPropertyViewState, GoalEditPropertyViewState>  {

    override fun invoke(viewState: GoalEditPropertyViewState) = viewState.copy(isLoading = true)
}
