/*
 * Turns each section map into one flat widget list by sorting the entries by key orderId,
 * concatenating their lists in that order, and wrapping the result in Result.success.
 */
package invest.screentemplates

import app.nortefen.model.WidgetIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapToListFlow(
    private val upstream: Flow<Map<OrderedScreenSection, List<WidgetIdentity>>>,
) : Flow<Result<List<WidgetIdentity>>> {

    override suspend fun collect(collector: FlowCollector<Result<List<WidgetIdentity>>>) {
        upstream.collect(MapToListCollector(collector))
    }

    private class MapToListCollector(private val downstream: FlowCollector<Result<List<WidgetIdentity>>>) : FlowCollector<Map<OrderedScreenSection, List<WidgetIdentity>>> {
        override suspend fun emit(value: Map<OrderedScreenSection, List<WidgetIdentity>>) {
            // sortedWith is stable, so entries with equal orderId keep the map's iteration order;
            // an empty map yields an empty list.
            downstream.emit(Result.success(value.entries.sortedWith(EntryKeyComparator()).map { it.value }.flatten()))
        }
    }
}
