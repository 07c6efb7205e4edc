/*
 * Turns each changed preferences object into a SaveMarketingPreferences event on the view model,
 * which saves it through the repository and shows the stored result.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences

import com.bralatro.mobile.android.invest.data.api.model.MarketingPreferencesDTO
import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesEvent.SaveMarketingPreferences

internal class PreferencesChangedHandler(
    private val viewModel: MarketingPreferencesViewModel,
) : (MarketingPreferencesDTO) -> Unit {

    override fun invoke(dto: MarketingPreferencesDTO) {
        viewModel.setEvent(SaveMarketingPreferences(dto))
    }
}
