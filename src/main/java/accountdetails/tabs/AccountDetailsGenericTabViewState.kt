package accountdetails.tabs

import app.presentation.core.ViewState
import app.nortefen.model.WidgetIdentity

/* Generic viewState for any tab that can display a list
of [WidgetIdentity] items.
 */
data class AccountDetailsGenericTabViewState(
    val isError: Boolean,
    val isLoading: Boolean,
    val widgets: Map<AccountTab, List<WidgetIdentity>>
) : ViewState {
    companion object {
        /**
         * Initial state: not loading, not failed, and no tab has any widgets yet.
         */
        val EMPTY = AccountDetailsGenericTabViewState(
            isError = false,
            isLoading = false,
            widgets = emptyMap()
        )
    }
}
