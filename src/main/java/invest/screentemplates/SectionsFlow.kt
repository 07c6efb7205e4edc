/*
 * Wraps a flow of section responses and re-emits each result with only its sections, passing
 * failures through unchanged as Result.map does.
 */
package invest.screentemplates

import com.bralatro.mobile.android.invest.data.api.model.ScreenSection
import com.bralatro.mobile.android.invest.data.api.model.ScreenSectionsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each successful response of the upstream flow to its sections. */
class SectionsFlow(
    private val upstream: Flow<Result<ScreenSectionsResponse>>
) : Flow<Result<List<ScreenSection>>> {
    override suspend fun collect(collector: FlowCollector<Result<List<ScreenSection>>>) {
        // It emits from inside the upstream collect, which keeps the upstream order.
        upstream.collect { result ->
            collector.emit(value = result.map { it.sections })
        }
    }
}
