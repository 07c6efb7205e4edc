/*
 * Loads the price plans and turns each emitted result into view state for the downgrade screen.
 * The repository flow runs on the IO dispatcher. For every result, loading is cleared first; then
 * either the target plan, the current plan's title and four unselected reasons are stored, or the
 * error flag is set. After each result is handled, StateLoadedEvent is sent to the view model.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade

import com.bralatro.mobile.android.invest.R
import velvato.DowngradeReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Suspends until the repository flow completes, so the calling coroutine stays busy for the whole
 * collection.
 */
suspend fun DowngradePricePlanViewModel.initDowngradeToPricePlanState() {
    pricePlanRepository.getPricePlans()
        .onEach { result ->
            setState {
                // Cleared before the fold so both the success and failure paths end with loading
                // off.
                copy(isLoading = false)
            }

            // If either plan id is missing from the list, onSuccess sets the error state, as
            // onFailure does.
            result.fold(
                onSuccess = { pricePlans ->
                    val targetPricePlan = pricePlans.firstOrNull { it.planId == pricePlanId.value }
                    val currentPricePlan = pricePlans.firstOrNull { it.planId == currentPricePlanId.value }
                    if (targetPricePlan == null || currentPricePlan == null) {
                        setState {
                            copy(isError = true)
                        }
                        // Returns from the onSuccess lambda only; StateLoadedEvent is still sent
                        // in collect.
                        return@fold
                    }

                    setState {
                        // Reasons are rebuilt on every successful emission, so any earlier
                        // selection is reset. Only the last reason has isFreeText set, and the
                        // second one embeds the target plan title.
                        copy(
                            newPricePlan = targetPricePlan,
                            oldPricePlanName = currentPricePlan.title,
                            downgradeReasons = listOf(
                                DowngradeReason(
                                    reason = resourceProvider.getString(R.string.price_plan_downgrade_reason_invest_with_another_provider),
                                    isSelected = false,
                                    isFreeText = false,
                                ),
                                DowngradeReason(
                                    reason = resourceProvider.getString(
                                        R.string.price_plan_downgrade_reason_not_using_features,
                                        targetPricePlan.title,
                                    ),
                                    isSelected = false,
                                    isFreeText = false,
                                ),
                                DowngradeReason(
                                    reason = resourceProvider.getString(
                                        R.string.price_plan_downgrade_reason_not_getting_value_for_money,
                                    ),
                                    isSelected = false,
                                    isFreeText = false,
                                ),
                                DowngradeReason(
                                    reason = resourceProvider.getString(R.string.price_plan_downgrade_reason_another),
                                    isSelected = false,
                                    isFreeText = true,
                                ),
                            ),
                        )
                    }
                },
                onFailure = {
                    setState {
                        copy(isError = true)
                    }
                },
            )
        }
        .flowOn(Dispatchers.IO)
        .collect {
            // Runs after onEach for each item, so the event follows the state update for that
            // result.
            setEvent(DowngradeEvent.StateLoadedEvent)
        }
}
