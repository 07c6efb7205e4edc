/*
 * A no-argument callback that sends UnsubscribeAllEvent to the view model, which asks the
 * repository to unsubscribe from everything and shows the returned preferences.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences

import com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.MarketingPreferencesEvent.UnsubscribeAllEvent

internal class UnsubscribeAllHandler(
    private val viewModel: MarketingPreferencesViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.setEvent(UnsubscribeAllEvent)
    }
}
