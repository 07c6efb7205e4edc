/*
 * Sets consent for one preference: the entry whose id equals key gets withConsented(enabled), and
 * the whole rebuilt list goes to submitTrackingPreferences.
 */
package tracking.manage

import presentation.util.updateIf
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesViewModel

internal suspend fun ManageTrackingPreferencesViewModel.onSubmitChangedTrackingPreference(
    key: String,
    enabled: Boolean
) {
    submitTrackingPreferences(uiState.value.trackingPreferences.map { current ->
        current.updateIf(
            { id == key },
            { current.withConsented(enabled) }
        )
    })
}
