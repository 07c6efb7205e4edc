/*
 * A function object that sends BackEvent to the tracking preferences view model when invoked, so
 * it can be passed wherever a no-argument callback is expected.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences

import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesEvent
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesViewModel

internal class TrackingDismissHandler(
    private val viewModel: ManageTrackingPreferencesViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.setEvent(ManageTrackingPreferencesEvent.BackEvent)
    }
}
