/*
 * Keeps the downgrade confirmation state in step with the price plan list and with the eligibility
 * of the plan held in currentPricePlanId. run combines the use case's plan flow with a flow that
 * queries eligibility once at start and again on every eligibilityChecks signal, and merges each
 * pair of latest results into one Result. For each combined emission the error flag is cleared
 * first, then either the plan details are written or the error flag is set again. run suspends
 * until the combined flow completes or its coroutine is cancelled.
 */
package priceplan.downgrade.confirm

import com.bralatro.mobile.android.invest.core.BindException
import com.bralatro.mobile.android.invest.data.api.model.EligibleForPricePlan
import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.confirm.DowngradePricePlanConfirmationViewModel
import app.priceplan.PricePlan
import app.priceplan.id
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import com.bralatro.mobile.android.invest.R

internal class ObservePricePlanJob(
    private val viewModel: DowngradePricePlanConfirmationViewModel,
) {
    suspend fun run() {
        // combine emits only after both sources have emitted at least once, then again whenever
        // either one emits, reusing the latest value of the other.
        combine(
            viewModel.useCase.pricePlansFlow,
            PricePlanFlow(viewModel.eligibilityChecks.onStart(ObservePricePlanSignal), viewModel),
            PricePlanPairCombiner(),
        ).onEach { result ->
            viewModel.setState(ClearPricePlanStateReducer)
            // Because the flag was just cleared, a success after an earlier failure hides the
            // error, while a failure or a missing plan sets it again.
            result.fold(
                onSuccess = pricePlanSuccessTransformer(viewModel),
                onFailure = {
                    viewModel.setState(ShowErrorReducer)
                }
            )
        }.collect()
    }

    /**
     * Pairs both results; a failure of either one is wrapped in a [BindException].
     */
    private class PricePlanPairCombiner : suspend (Result<List<PricePlan>>, Result<EligibleForPricePlan>) -> Result<Pair<List<PricePlan>, EligibleForPricePlan>> {
        override suspend operator fun invoke(
            pricePlanResult: Result<List<PricePlan>>,
            eligibleForPricePlanResult: Result<EligibleForPricePlan>
        ): Result<Pair<List<PricePlan>, EligibleForPricePlan>> =
            try {
                // getOrElse throws on a failed side, and the plan list is checked first, so when
                // both fail only the plan list's failure ends up in the Result.
                Result.success(
                    Pair(
                        first = pricePlanResult.getOrElse { throw BindException(it) },
                        second = eligibleForPricePlanResult.getOrElse { throw BindException(it) },
                    )
                )
            } catch (e: BindException) {
                Result.failure(e)
            }
    }

    /**
     * Emits the eligibility for the plan in `currentPricePlanId` each time [source] emits.
     */
    private class PricePlanFlow(
        private val source: Flow<Unit>,
        private val viewModel: DowngradePricePlanConfirmationViewModel,
    ) : Flow<Result<EligibleForPricePlan>> {
        override suspend fun collect(collector: FlowCollector<Result<EligibleForPricePlan>>) {
            source.collect(PricePlanFlowCollector(collector, viewModel))
        }
    }

    private class PricePlanFlowCollector(
        private val collector: FlowCollector<Result<EligibleForPricePlan>>,
        private val viewModel: DowngradePricePlanConfirmationViewModel,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The id is read at emit time, not when the flow is built, so a change to
            // currentPricePlanId is picked up on the next signal.
            val pricePlanId = viewModel.currentPricePlanId.value
            collector.emit(viewModel.useCase.canChangePricePlanTo(pricePlanId))
        }
    }

    private object ClearPricePlanStateReducer : (DowngradeConfirmState) -> DowngradeConfirmState {
        override fun invoke(state: DowngradeConfirmState): DowngradeConfirmState =
            state.copy(
                hasError = false,
            )
    }

    private object ShowErrorReducer : (DowngradeConfirmState) -> DowngradeConfirmState {
        override fun invoke(state: DowngradeConfirmState): DowngradeConfirmState =
            state.copy(
                hasError = true,
            )
    }

    private object ObservePricePlanSignal : suspend (FlowCollector<Unit>) -> Unit {
        override suspend operator fun invoke(collector: FlowCollector<Unit>) {
            // Given to onStart, this emits one Unit before eligibilityChecks is collected, so
            // eligibility is queried once without waiting for a request.
            collector.emit(Unit)
        }
    }

    private class ShowPricePlanReducer(
        private val currentPlan: PricePlan,
        private val newPlan: PricePlan,
        private val viewModel: DowngradePricePlanConfirmationViewModel,
        private val plan: EligibleForPricePlan,
    ) : (DowngradeConfirmState) -> DowngradeConfirmState {
        /**
         * hasError is left as is, so it stays false from the clear just before; the first message
         * takes the new plan's title, then the current plan's title.
         */
        override fun invoke(state: DowngradeConfirmState): DowngradeConfirmState =
            state.copy(
                currentPlan = currentPlan,
                newPlan = newPlan,
                title = viewModel.stringProvider.getString(R.string.price_plan_before_you_downgrade),
                firstMessage = viewModel.stringProvider.getString(
                    R.string.price_plan_you_will_no_longer_be_able_to,
                    newPlan.title,
                    currentPlan.title,
                ),
                secondMessage = viewModel.stringProvider.getString(
                    R.string.price_plan_downgrade_to,
                    newPlan.title
                ),
                canChange = plan.canChange,
                prerequisites = plan.prerequisites,
            )
    }

    /**
     * newPlan is matched on currentPricePlanId and currentPlan on pricePlanId. If no plan has
     * either id, the error state is set, as for a failed result.
     */
    private fun pricePlanSuccessTransformer(
        viewModel: DowngradePricePlanConfirmationViewModel
    ) = transform@{ data: Pair<List<PricePlan>, EligibleForPricePlan> ->
        val pricePlan = data.first
        val eligibility = data.second
        // For example, with currentPricePlanId B and pricePlanId A, the plan with id B becomes
        // newPlan and the plan with id A becomes currentPlan; a missing B skips the second search.
        val newPlan = pricePlan.firstOrNull { plan ->
            plan.id == viewModel.currentPricePlanId.value
        } ?: return@transform viewModel.setState(ShowErrorReducer)
        // If currentPlan is missing, the return inside the argument list exits before
        // ShowPricePlanReducer is built, so no plan data is written.
        viewModel.setState(
            ShowPricePlanReducer(
                currentPlan = pricePlan.firstOrNull { plan ->
                    plan.id == viewModel.pricePlanId.value
                } ?: return@transform viewModel.setState(ShowErrorReducer),
                newPlan = newPlan,
                viewModel = viewModel,
                plan = eligibility,
            )
        )
        Unit
    }
}
