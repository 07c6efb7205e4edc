/*
 * Hides the close button while loading: isLoading true gives showCloseButton false, and false
 * gives true.
 */
package app.welnono

class SetLoadingState(val isLoading: Boolean) : (DynamicFormViewState) -> DynamicFormViewState {

    override fun invoke(state: DynamicFormViewState): DynamicFormViewState {
        return state.copy(showCloseButton = !isLoading)
    }
}
