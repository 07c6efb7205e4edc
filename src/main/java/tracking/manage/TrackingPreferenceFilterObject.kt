package tracking.manage

import app.tracking2.TrackingPreferences

/** The state's preferences split into those the user chooses and the strictly necessary ones. */
object TrackingPreferenceFilters {
    fun filterDisabled(state: ManageTrackingPreferencesViewState): List<TrackingPreferences> = state.filterDisabled()

    fun filterEnabled(state: ManageTrackingPreferencesViewState): List<TrackingPreferences> = state.filterEnabled()
}
