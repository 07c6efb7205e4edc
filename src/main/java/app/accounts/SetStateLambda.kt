/*
 * State reducer that copies the home view state, replacing only accessLevel with the level given
 * at construction.
 */
package app.accounts

import app.model.AccessLevel

class SetStateLambda(private val accessLevel: AccessLevel) : Function1<HomeViewState, HomeViewState> {
    override fun invoke(viewState: HomeViewState): HomeViewState =
        viewState.copy(
            accessLevel = accessLevel
        )
}
