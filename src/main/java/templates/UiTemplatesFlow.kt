/*
 * Turns a flow of template collection results into a flow of widget identity lists. Collecting it
 * collects the upstream through a collector that maps each result to its components and passes it
 * straight downstream, so nothing is buffered and no extra coroutine is started.
 */
package templates

import com.bralatro.mobile.android.invest.data.api.model.UiTemplatesCollection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.nortefen.model.WidgetIdentity

internal class UiTemplatesFlow(
    private val upstream: Flow<Result<UiTemplatesCollection>>
) : Flow<Result<List<WidgetIdentity>>> {
    override suspend fun collect(collector: FlowCollector<Result<List<WidgetIdentity>>>) =
        upstream.collect(MappingCollector(collector))

    private class MappingCollector(
        private val collector: FlowCollector<Result<List<WidgetIdentity>>>
    ) : FlowCollector<Result<UiTemplatesCollection>> {
        // Failures pass through unchanged, since Result.map transforms only successes.
        override suspend fun emit(value: Result<UiTemplatesCollection>) =
            collector.emit(value.map(UiTemplatesCollection::components))
    }
}
