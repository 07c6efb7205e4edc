/*
 * Coroutine body that watches the selected price plan and the full plan list, and turns each
 * combined update into welcome-screen state on the view model. It merges two Result flows into one
 * Result of a pair and sets isLoading before collection starts. For each value it clears loading,
 * then either flags an error or checks for an ISA and builds the footer and the feature list. The
 * label field records that collection has started, so a suspended collection resumes at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.upgrade.state

import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.BindException
import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.welcome.UpgradePricePlanWelcomeViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import link.Link as Link2
import app.model.LinkType
import invest.priceplan.PricePlanDetailsFlow
import session.PlanId
import app.priceplan.features

internal class ObservePricePlanLambda(
    val viewModel: UpgradePricePlanWelcomeViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 before the first run and 1 once collection has been started; any other value is rejected.
     */
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // The plan id is read once here; the state builder below reads planName again for
                // every emission.
                val pricePlanId = viewModel.planName.value
                val pricePlanFlow = PricePlanDetailsFlow(viewModel.useCase.pricePlansFlow, pricePlanId)
                val pricePlansFlow = viewModel.useCase.pricePlansFlow
                // combine emits only after both flows have emitted once, and then again each time
                // either of them emits.
                val combinedFlow = combine(pricePlanFlow, pricePlansFlow) { pricePlan, pricePlans ->
                    try {
                        Result.success(
                            Pair(
                                pricePlan.getOrElse { throw BindException(it) },
                                pricePlans.getOrElse { throw BindException(it) },
                            ),
                        )
                    } catch (e: BindException) {
                        // Only BindException is caught, so a failed Result from either flow
                        // becomes a failure wrapping its cause, while other exceptions still
                        // propagate.
                        Result.failure(e)
                    }
                }
                // Runs before upstream collection begins, so the loader shows until the first
                // combined value arrives.
                val flow = combinedFlow.onStart {
                    viewModel.setState { copy(isLoading = true) }
                }
                // Set before collection starts, so a resume after suspension enters branch 1 and
                // not branch 0.
                label = 1
                // Collects with this lambda as completion, so a suspended collection resumes at label 1.
                val collected = suspend {
                    flow.onEach { planResult ->
                        viewModel.setState { copy(isLoading = false) }
                        // On failure the earlier plan, features and footer are left as they were,
                        // with isLoading already false.
                        if (planResult.exceptionOrNull() != null) {
                            viewModel.setState { copy(isError = true) }
                            return@onEach
                        }
                        val (pricePlan, pricePlans) = planResult.getOrThrow()
                        // This can suspend for each emission, and it is resolved before setState
                        // so the state builder reads a plain Boolean.
                        val isaOpened: Boolean = viewModel.hasIsaOpened()
                        viewModel.setState {
                            val tier = viewModel.planName.value
                            val resources = viewModel.resourceProvider
                            // For example, TIER20 with an ISA gives "done", no link and no skip
                            // text, while TIER30 always gives the SIPP text, the SIPP link and
                            // skip text.
                            val buttonText = when (tier) {
                                PlanId.TIER30 -> resources.getString(R.string.price_plan_open_sipp)
                                else -> resources.getString(if (isaOpened) R.string.done else R.string.price_plan_open_isa)
                            }
                            val link = if (tier == PlanId.TIER30) {
                                Link2(LinkType.INTERNAL, "https://invest.broker.example/mfe/sipps-onboarding/0.0")
                            } else if (tier == PlanId.TIER20 && !isaOpened) {
                                Link2(LinkType.INTERNAL, "https://invest.broker.example/isa-open-account")
                            } else {
                                null
                            }
                            // Any tier other than TIER30 shows skip text only when no ISA is open.
                            val skipText = if (tier == PlanId.TIER30 || !isaOpened) resources.getString(R.string.skip) else null
                            val footer = FooterViewState(buttonText, link, skipText)
                            // Upgrading from the lowest tier to the highest lists the features of the tiers in between, highest first.
                            val features = if (viewModel.currentPlanName.value == PlanId.TIER10 && pricePlan.planId == PlanId.TIER30) {
                                // The range includes both ends, so the plans for TIER20 and TIER30
                                // are both kept, and flatMap joins their features in sorted order,
                                // keeping duplicates.
                                pricePlans
                                    .filter { it.planId in PlanId.TIER20..PlanId.TIER30 }
                                    .sortedWith(PlanTierDescComparator())
                                    .flatMap { it.features }
                            } else {
                                pricePlan.features
                            }
                            // Setting isError to false clears a failure flagged by an earlier
                            // emission.
                            copy(pricePlan = pricePlan, unlockedFeatures = features, footerState = footer, isError = false)
                        }
                    }.collect()
                }.startCoroutineUninterceptedOrReturn(this)
                // If collection suspended, the marker is passed up, and a later resume re-enters
                // invokeSuspend at label 1.
                if (collected === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // On resume this only rethrows a failure from the collection; success falls through to
            // Unit.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Each launch gets a fresh instance with label 0; the scope value is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): ObservePricePlanLambda =
        ObservePricePlanLambda(viewModel, completion as Continuation<Any?>)

    /**
     * Starts the fresh instance directly with a success result, without a dispatcher.
     */
    override operator fun invoke(first: CoroutineScope, second: Continuation<Unit>): Any? =
        create(first, second).invokeSuspend(Result.success(Unit))
}
