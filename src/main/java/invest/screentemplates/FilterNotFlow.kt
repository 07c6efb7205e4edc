/*
 * Wraps an upstream flow of section maps and forwards each map downstream only if it is non-empty.
 * Empty maps are dropped silently, so collectors never receive an empty section map.
 */
package invest.screentemplates

import app.nortefen.model.WidgetIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotFlow(
    private val upstream: Flow<Map<OrderedScreenSection, List<WidgetIdentity>>>,
) : Flow<Map<OrderedScreenSection, List<WidgetIdentity>>> {

    override suspend fun collect(collector: FlowCollector<Map<OrderedScreenSection, List<WidgetIdentity>>>) {
        upstream.collect(FilterNotCollector(collector))
    }

    private class FilterNotCollector(private val downstream: FlowCollector<Map<OrderedScreenSection, List<WidgetIdentity>>>) : FlowCollector<Map<OrderedScreenSection, List<WidgetIdentity>>> {
        override suspend fun emit(value: Map<OrderedScreenSection, List<WidgetIdentity>>) {
            // The check runs per emission, so a later non-empty map still passes.
            if (value.isNotEmpty()) downstream.emit(value)
        }
    }
}
