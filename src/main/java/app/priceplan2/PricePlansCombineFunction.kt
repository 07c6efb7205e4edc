/*
 * Merges the current plan result and the available plans result into one result holding both, or a
 * failure.
 */
package app.priceplan2

import app.priceplan.PricePlan
import com.bralatro.mobile.android.invest.core.BindException

object PricePlansCombineFunction {
    suspend fun combine(
        currentPlanResult: Result<PricePlan>,
        availablePlansResult: Result<List<PricePlan>>
    ): Result<Pair<PricePlan, List<PricePlan>>> = runCatching {
        // Each failure is rethrown as a BindException and caught by runCatching. The current plan
        // is checked first, so when both fail, its error is the one reported.
        val currentPlan = currentPlanResult.getOrElse { throw BindException(it) }
        val planList = availablePlansResult.getOrElse { throw BindException(it) }
        Pair(currentPlan, planList)
    }
}
