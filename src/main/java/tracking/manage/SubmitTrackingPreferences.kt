package tracking.manage

import app.tracking2.TrackingPreferences
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesViewModel

/**
 * Shows [preferences] at once and submits them with the current policy versions; if the
 * submission fails, the list shown before is restored.
 */
internal suspend fun ManageTrackingPreferencesViewModel.submitTrackingPreferences(preferences: List<TrackingPreferences>) {
    val backupPreferences = uiState.value.trackingPreferences
    setState(SetTrackingPreferences(preferences))
    val privacyPolicyVersion = uiState.value.privacyPolicy?.version ?: ""
    val appTrackingPolicyVersion = uiState.value.appTrackingPolicy?.version ?: ""
    if (trackingPreferencesRepository.submitPreferences(appTrackingPolicyVersion, privacyPolicyVersion, preferences).isFailure) {
        setState(ResetTrackingPreferences(backupPreferences))
    }
}
