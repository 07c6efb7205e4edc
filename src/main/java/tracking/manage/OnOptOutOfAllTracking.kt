/*
 * Builds a list in which each preference failing isStrictlyNecessary gets withConsented(false),
 * then passes that list to submitTrackingPreferences.
 */
package tracking.manage

import app.cookies.isStrictlyNecessary
import presentation.util.updateIf
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesViewModel

internal suspend fun ManageTrackingPreferencesViewModel.onOptOutOfAllTracking() {
    submitTrackingPreferences(uiState.value.trackingPreferences.map { current ->
        current.updateIf(
            { !isStrictlyNecessary() },
            { current.withConsented(false) }
        )
    })
}
