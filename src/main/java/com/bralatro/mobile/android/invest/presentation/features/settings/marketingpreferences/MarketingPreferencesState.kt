/*
 * Defines the three screen states: loading until the first read finishes, content carrying the
 * current preferences, or an error when that read fails.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences

import com.bralatro.mobile.android.invest.data.api.model.MarketingPreferencesDTO
import app.presentation.core.ViewState

internal sealed class MarketingPreferencesState : ViewState {
    data class Content(
        val marketingPreferences: MarketingPreferencesDTO
    ) : MarketingPreferencesState()

    object LoadingState : MarketingPreferencesState()

    object ErrorState : MarketingPreferencesState()
}
