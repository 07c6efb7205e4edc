/*
 * Flow that unwraps each upstream Result. It emits the widget list of every success and drops
 * every failure without an error, so collectors receive only lists.
 */
package uitemplate

import app.nortefen.model.WidgetIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WidgetFlowMapper(
    private val upstream: Flow<Result<List<WidgetIdentity>>>,
) : Flow<List<WidgetIdentity>> {

    override suspend fun collect(collector: FlowCollector<List<WidgetIdentity>>) {
        upstream.collect { resultWidgets ->
            resultWidgets.getOrNull()
                ?.let {
                    collector.emit(it)
                }
        }
    }
}
