/*
 * Immutable state for the transfer carousel screen; EMPTY is the starting value, loading with no
 * items, no error and an empty destination URL.
 */
package transfers.carousel

import app.presentation.core.ViewState

data class TransferCarouselViewState(
    val isError: Boolean,
    val isLoading: Boolean,
    val carouselItems: List<TransferCarouselItem>,
    val destinationUrl: String
) : ViewState {
    companion object {
        val EMPTY = TransferCarouselViewState(
            isError = false,
            isLoading = true,
            carouselItems = emptyList(),
            destinationUrl = ""
        )
    }
}
