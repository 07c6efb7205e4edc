/*
 * Turns a flow of plan results into a flow of nullable plan pairs. A successful result passes on
 * its pair. A failed result clears the view model's plan state and reaches collectors as null.
 * Each collect subscribes to the upstream again through a private collector that forwards the
 * translated values.
 */
package app.priceplan2

import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.ClearPlanStateReducer
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.PricePlansViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PricePlansFlowMapper(
    private val upstream: Flow<Result<Pair<PricePlan, List<PricePlan>>>>,
    private val model: PricePlansViewModel
): Flow<Pair<PricePlan, List<PricePlan>>?> {
    /**
     * Delegates to upstream, wrapping the downstream collector so each upstream item is translated
     * before it is emitted.
     */
    override suspend fun collect(collector: FlowCollector<Pair<PricePlan, List<PricePlan>>?>)= upstream.collect(PricePlansFlowCollector(collector, model))

    private class PricePlansFlowCollector(private val downstream: FlowCollector<Pair<PricePlan, List<PricePlan>>?>, private val model: PricePlansViewModel): FlowCollector<Result<Pair<PricePlan, List<PricePlan>>>> {
        override suspend fun emit(value: Result<Pair<PricePlan, List<PricePlan>>>) {
            val nextValue = if (value.isSuccess) value.getOrThrow()
            else {
                // The plan state is cleared before null is emitted, so the clearing has already
                // happened when collectors receive null.
                model.setState(ClearPlanStateReducer)
                null
            }
            downstream.emit(nextValue)
        }
    }
}
