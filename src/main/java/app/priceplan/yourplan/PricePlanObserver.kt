/*
 * Keeps the price plan screen state in step with two layers of flows. The outer combine works out
 * whether the price plan feature is on and stores both feature flags. Each true value starts an
 * inner combine of the account's plans with the analytics result, which writes the plan fields and
 * the banner flag.
 */
package app.priceplan.yourplan

import app.model.AccessLevel
import com.bralatro.mobile.android.invest.presentation.features.priceplan.yourplan.YourPricePlanViewModel
import session.PlanId
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest

internal class PricePlanObserver(private val viewModel: YourPricePlanViewModel) {

    suspend fun observe() {
        // A failed access level counts as LIMITED, so the feature is on only when pricePlans is
        // true and access is DEFAULT; for example, pricePlans true with a failed lookup gives
        // false.
        val advisorFlow = combine(
            viewModel.planRepository.accessLevelFlow,
            viewModel.useCase.pricePlans,
            viewModel.useCase.euroWallet
        ) { accessLevel, pricePlans, euroWallet ->
            val isPricePlanFeatureEnabled = pricePlans && accessLevel.getOrDefault(AccessLevel.LIMITED) == AccessLevel.DEFAULT

            viewModel.setState {
                copy(
                    isPricePlanFeatureEnabled = isPricePlanFeatureEnabled,
                    isEuroWalletEnabled = euroWallet
                )
            }

            isPricePlanFeatureEnabled
        }
            // Plans are only observed while the price plan feature is enabled
            .filter { it }

        // Each true value cancels the inner combine started for the previous one and starts a new
        // one.
        advisorFlow.flatMapLatest {
            // A failed planState leaves the state unchanged. A failed plusState gives a null plan,
            // which keeps the banner hidden.
            combine(
                viewModel.accountRepository.pricePlansFlow,
                viewModel.analytics()
            ) { planState, plusState ->
                planState.onSuccess { plans ->

                    val plusPlan = plusState.getOrNull()

                    // Null when no plan has the TIER20 id.
                    val yourPricePlan = plans.firstOrNull { plan ->
                        plan.planId == PlanId.TIER20
                    }
                    viewModel.setState {
                        copy(
                            yourPricePlan = plusPlan,
                            plusPlan = yourPricePlan,
                            showUpgradeBanner = isPricePlanFeatureEnabled && plusPlan?.planId == PlanId.TIER10
                        )
                    }
                }
            }
        }
            .collect()
    }
}
