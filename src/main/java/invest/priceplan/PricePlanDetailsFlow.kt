package invest.priceplan

import app.priceplan.PricePlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import session.PlanId

internal class PricePlanDetailsFlow(
    private val upstream: Flow<Result<List<PricePlan>>>,
    private val planId: PlanId,
) : Flow<Result<PricePlan>> {

    override suspend fun collect(collector: FlowCollector<Result<PricePlan>>) {
        upstream.collect(
            PricePlanDetailsCollector(
                collector = collector,
                planId = planId
            )
        )
    }

    // Picks the plan with the requested id out of each successful upstream list
    class PricePlanDetailsCollector(
        private val collector: FlowCollector<Result<PricePlan>>,
        private val planId: PlanId,
    ) : FlowCollector<Result<List<PricePlan>>> {
        /**
         * first throws NoSuchElementException when no plan has the id. Result.mapCatching catches
         * it, so a failure is emitted instead of collection failing. Upstream failures pass through
         * unchanged.
         */
        override suspend fun emit(value: Result<List<PricePlan>>) =
            collector.emit(
                value
                    .mapCatching { plans ->
                        plans.first { it.planId == planId }
                    }
            )
    }
}
