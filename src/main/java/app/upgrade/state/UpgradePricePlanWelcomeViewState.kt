/*
 * Holds what the price-plan upgrade welcome screen shows: error and loading flags, an optional
 * plan, its unlocked features and an optional footer. The companion's Default is the starting
 * value, which shows loading and has no content yet.
 */
package app.upgrade.state

import app.presentation.core.ViewState
import app.priceplan.PricePlan
import app.priceplan.PricePlanFeature
import app.upgrade.state.FooterViewState

/**
 * As a data class, its equality and copy cover all five fields, so a changed state is a new copy
 * that compares unequal to the old one.
 */
data class UpgradePricePlanWelcomeViewState(
    val isError: Boolean,
    val isLoading: Boolean,
    val pricePlan: PricePlan?,
    val unlockedFeatures: List<PricePlanFeature>,
    val footerState: FooterViewState?,
) : ViewState {

    companion object {
        val Default = UpgradePricePlanWelcomeViewState(
            isError = false,
            isLoading = true,
            pricePlan = null,
            unlockedFeatures = emptyList(),
            footerState = null,
        )
    }
}

/** The welcome view model's base, typed to its state. */
typealias UpgradeWelcomeViewModelBase =
    com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel<
        app.presentation.core.ViewEvent, UpgradePricePlanWelcomeViewState, app.presentation.core.ViewEffect>
