/*
 * Turns search events and tier changes into search runs and writes each outcome into the view
 * model state. Events from eventChannel2, led by an empty term, first clear products and set
 * loading, then wait for 500 ms of quiet; tier changes after the first one re-send the current
 * term without that reset. Both streams merge, and mapLatest cancels an unfinished search once a
 * newer term arrives.
 */
package search.observe

import com.bralatro.mobile.android.invest.presentation.features.search.SearchViewModel
import invest.product.Product as Product2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.*

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
internal suspend fun CoroutineScope.observeSearch(model: SearchViewModel) {

    val clearSearchTerm = model.eventChannel2
            .onStart {
                emit("")
            }
            .onEach {
                // Runs before the debounce, so the list clears at once on every event, even one
                // replaced by a newer event within 500 ms.
                model.setState {
                    copy(
                        products = emptyList(),
                        isLoading = true,
                        errorFound = false
                    )
                }
            }
            .debounce(500L)


    val searchTerms = SearchFlow(model.searchUseCase.currentTierFlow.drop(1), model)
    val searchResults = merge(searchTerms, clearSearchTerm)
    val r = searchResults.mapLatest { query: String ->
        model.recentSearches.search(query)
    }

    r.collectLatest { result: Result<List<Product2>> ->
        if (result.isSuccess) {
            result.getOrThrow().let { products ->
                model.setState {
                    copy(
                        products = products,
                        isLoading = false,
                        errorFound = false
                    )
                }
            }
        }

        if (result.isFailure) {
            model.setState {
                copy(
                    products = emptyList(),
                    isLoading = false,
                    errorFound = true
                )
            }
        }
    }
}
