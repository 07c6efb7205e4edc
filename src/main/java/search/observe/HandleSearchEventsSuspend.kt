/*
 * Applies a search event to the view model: a typed term is stored in state and emitted on
 * eventChannel2, while a clear re-emits whatever term state still holds.
 */
package search.observe

import com.bralatro.mobile.android.invest.presentation.features.search.SearchViewModel

internal suspend fun handleSearchEvents(event: SearchEvent, viewModel: SearchViewModel) {
    when (event) {
        is SearchEvent.SearchTermEvent -> {
            viewModel.setState { copy(searchTerm = event.text) }
            viewModel.eventChannel2.emit(event.text)
        }

        is SearchEvent.ClearSearchEvent -> {
            val clearedSearch = viewModel.uiState.value.searchTerm
            viewModel.eventChannel2.emit(clearedSearch)
        }
    }
}
