/*
 * Turns each status result into whether it is NORMAL; failures pass to the wrapped collector
 * unchanged because Result.map keeps them.
 */
package app.systemstatus

import com.bralatro.mobile.android.invest.data.api.model.SystemStatusReport.SystemStatus

import kotlinx.coroutines.flow.FlowCollector

class NormalStatusCollector(val collector: FlowCollector<Result<Boolean>>) : FlowCollector<Result<SystemStatus>> {
    override suspend fun emit(value: Result<SystemStatus>) {
        collector.emit(value.map { it == SystemStatus.NORMAL })
    }
}
