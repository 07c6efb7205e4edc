/*
 * Tags each upstream widget list with a fixed section, turning each Result into a section-to-list
 * pair. A failed Result becomes an empty list, so a failure reaches downstream as that section
 * with no widgets, not as an error.
 */
package invest.screentemplates

import app.nortefen.model.WidgetIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PairedSectionFlow(
    private val upstream: Flow<Result<List<WidgetIdentity>>>,
    private val section: OrderedScreenSection,
) : Flow<Pair<OrderedScreenSection, List<WidgetIdentity>>> {

    override suspend fun collect(collector: FlowCollector<Pair<OrderedScreenSection, List<WidgetIdentity>>>) {
        upstream.collect(PairedSectionCollector(collector, section))
    }

    private class PairedSectionCollector(
        val downstream: FlowCollector<Pair<OrderedScreenSection, List<WidgetIdentity>>>,
        val section: OrderedScreenSection,
    ) : FlowCollector<Result<List<WidgetIdentity>>> {
        override suspend fun emit(value: Result<List<WidgetIdentity>>) {
            downstream.emit(section to value.getOrNull().orEmpty())
        }
    }
}
