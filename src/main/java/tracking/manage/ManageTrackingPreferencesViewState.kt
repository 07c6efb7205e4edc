/*
 * Holds the screen's immutable state, which changes only through copy in this package's reducers
 * and setState calls; DEFAULT is the starting value.
 */
package tracking.manage

import app.presentation.core.ViewState
import app.tracking2.TrackingPreferences
import com.bralatro.mobile.android.invest.data.api.model.Policy

data class ManageTrackingPreferencesViewState(
    val isLoading: Boolean,
    val errorState: ErrorState?,
    val privacyPolicy: Policy?,
    val appTrackingPolicy: Policy?,
    val trackingPreferences: List<TrackingPreferences>,
    val showConfirmation: Boolean,
) : ViewState {

    companion object {
        /**
         * Starts in loading with no policies, preferences, error or confirmation.
         */
        val DEFAULT = ManageTrackingPreferencesViewState(
            isLoading = true,
            errorState = null,
            privacyPolicy = null,
            appTrackingPolicy = null,
            trackingPreferences = emptyList(),
            showConfirmation = false,
        )
    }
}
