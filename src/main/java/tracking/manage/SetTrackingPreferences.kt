/*
 * Reducer that replaces the preference list and clears any error while keeping the other fields,
 * unlike ResetTrackingPreferences.
 */
package tracking.manage

import app.tracking2.TrackingPreferences

internal class SetTrackingPreferences(private val preferences: List<TrackingPreferences>) :
    (ManageTrackingPreferencesViewState) -> ManageTrackingPreferencesViewState {

    override fun invoke(state: ManageTrackingPreferencesViewState): ManageTrackingPreferencesViewState {
        return state.copy(errorState = null, trackingPreferences = preferences)
    }
}
