/*
 * Reducer that rebuilds the list from the captured preferences rather than the state's own, giving
 * the entry whose id matches key consent set to enabled; errorState and the other fields are kept.
 */
package tracking.manage

import app.tracking2.TrackingPreferences
import presentation.util.updateIf

internal class UpdatePreferences(
    private val preferences: List<TrackingPreferences>,
    private val key: String,
    private val enabled: Boolean
) : (ManageTrackingPreferencesViewState) -> ManageTrackingPreferencesViewState {

    override fun invoke(state: ManageTrackingPreferencesViewState): ManageTrackingPreferencesViewState {
        return state.copy(
            trackingPreferences = preferences.map { current ->
                current.updateIf(
                    { id == key },
                    { current.withConsented(enabled) }
                )
            }
        )
    }
}
