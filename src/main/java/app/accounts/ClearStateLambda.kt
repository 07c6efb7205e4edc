/*
 * State reducer that copies the home view state with accessLevel set to null.
 */
package app.accounts

object ClearStateLambda : Function1<HomeViewState, HomeViewState>{
    override fun invoke(viewState: HomeViewState): HomeViewState =
        viewState.copy(
            accessLevel = null
        )
}
