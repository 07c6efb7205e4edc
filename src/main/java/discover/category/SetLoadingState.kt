/*
 * A reducer usable wherever a state-to-state function is accepted; it sets loading and clears any
 * previous error.
 */
package discover.category

object SetLoadingState : (DiscoverCategoryViewState) -> DiscoverCategoryViewState {
    override fun invoke(prevState: DiscoverCategoryViewState): DiscoverCategoryViewState =
                    prevState.copy(
                        isLoading = true,
                        errorState = null,
                    )
}
