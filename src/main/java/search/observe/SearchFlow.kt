/*
 * Maps each upstream tier value to the search term held in the view model's state at that moment,
 * ignoring the tier value itself. Collecting this flow collects upstream through a wrapping
 * collector, so each emission reads uiState afresh.
 */
package search.observe

import com.bralatro.mobile.android.invest.presentation.features.search.SearchViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import session.PlanId

/**
 * Emits the current search term each time [upstream] emits.
 */
internal class SearchFlow(
    private val upstream: Flow<PlanId>,
    private val model: SearchViewModel
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            SearchFlowCollector(collector, model)
        )
    }

    private class SearchFlowCollector<T>(
        private val collector: FlowCollector<String>,
        private val model: SearchViewModel
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val term = model.uiState.value.searchTerm
            collector.emit(term)
        }
    }
}
