package tracking.manage

import app.tracking2.TrackingPreferences

/**
 * Puts back the given list and sets SaveFailedState; other fields are kept.
 */
internal class ResetTrackingPreferences(private val preferences: List<TrackingPreferences>) :
    (ManageTrackingPreferencesViewState) -> ManageTrackingPreferencesViewState {

    override fun invoke(state: ManageTrackingPreferencesViewState): ManageTrackingPreferencesViewState {
        return state.copy(errorState = ErrorState.SaveFailedState, trackingPreferences = preferences)
    }
}
