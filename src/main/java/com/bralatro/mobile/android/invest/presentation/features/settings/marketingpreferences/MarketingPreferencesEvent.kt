/*
 * Defines the two user actions that the marketing preferences view model handles: saving a
 * complete preferences object, or unsubscribing from everything.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences

import com.bralatro.mobile.android.invest.data.api.model.MarketingPreferencesDTO
import app.presentation.core.ViewEvent

internal sealed class MarketingPreferencesEvent : ViewEvent {
    data class SaveMarketingPreferences(
        val marketingPreferences: MarketingPreferencesDTO
    ) : MarketingPreferencesEvent()

    object UnsubscribeAllEvent : MarketingPreferencesEvent()
}
