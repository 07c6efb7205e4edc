/*
 * Decorates an upstream paging flow so that each PagingData it emits is re-emitted with month-year
 * headers inserted between items by FilterChangeCombiner.
 */
package accountactivity.ui

import activity.ListItem
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Calculates date change and returns pager with headers
 */
class PagerResultFlow(
    private val upstream: Flow<PagingData<ListItem>>
) : Flow<PagingData<ListItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ListItem>>) {
        upstream.collect(PagerResultFlowCollector(collector))
    }

    private class PagerResultFlowCollector(
        private val collector: FlowCollector<PagingData<ListItem>>
    ) : FlowCollector<PagingData<ListItem>> {
        override suspend fun emit(value: PagingData<ListItem>) {
            // Items from March, March and February become header, item, item, header, item: a
            // header comes first, another appears when the month changes, and none is added at the
            // end.
            collector.emit(value.insertSeparators { before, after -> FilterChangeCombiner(before, after) })
        }
    }
}
