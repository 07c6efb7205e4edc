/*
 * Presents a status flow as a boolean flow; each collection subscribes to the source once through
 * NormalStatusCollector.
 */
package app.systemstatus

import com.bralatro.mobile.android.invest.data.api.model.SystemStatusReport.SystemStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NormalStatusFlow(val source: Flow<Result<SystemStatus>>) : Flow<Result<Boolean>> {
    override suspend fun collect(collector: FlowCollector<Result<Boolean>>) {
        source.collect(NormalStatusCollector(collector))
    }
}
