/*
 * Immutable snapshot of the transfers screen; Initial starts as loading, with no error and no
 * widgets.
 */
package transfers

import app.nortefen.model.WidgetIdentity
import app.presentation.core.ViewState

data class TransfersViewState(
    val isError: Boolean,
    val isLoading: Boolean,
    val widgets: List<WidgetIdentity>
) : ViewState {
    companion object {
        val Initial = TransfersViewState(
            isError = false,
            isLoading = true,
            widgets = emptyList()
        )
    }
}
