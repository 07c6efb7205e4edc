/*
 * Forwards a toggle of one tracking group to the tracking preferences view model as
 * SubmitChangedPreference, passing the group id and the new enabled flag unchanged, so it fits any
 * (String, Boolean) callback.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences

import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesEvent
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesViewModel

internal class TrackingToggleHandler(
    private val viewModel: ManageTrackingPreferencesViewModel
) : (String, Boolean) -> Unit {

    override fun invoke(groupId: String, enabled: Boolean) {
        viewModel.setEvent(ManageTrackingPreferencesEvent.SubmitChangedPreference(groupId, enabled))
    }
}
