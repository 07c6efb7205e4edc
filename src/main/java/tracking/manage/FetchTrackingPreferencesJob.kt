/*
 * Loads tracking details into view state. It turns loading on and clears any earlier error, awaits
 * the repository, then turns loading off.
 */
package tracking.manage

import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesViewModel

internal suspend fun ManageTrackingPreferencesViewModel.fetchTrackingPreferences() {
    setState { copy(isLoading = true, errorState = null) }
    val result = trackingPreferencesRepository.trackingDetails()
    // Loading is cleared before the fold, so it ends on both the success path and the failure
    // path.
    setState { copy(isLoading = false) }
    result.fold(
        { state ->
            setState {
                // On success the privacy policy, app-tracking policy and preference list are
                // copied into state.
                copy(
                    privacyPolicy = state.privacyPolicy,
                    appTrackingPolicy = state.appTrackingPolicy,
                    trackingPreferences = state.preferences,
                )
            }
        },
        {
            // On failure, only the error changes, and any previously loaded policies and
            // preferences stay in state.
            setState {
                copy(
                    errorState = ErrorState.LoadFailedState,
                )
            }
        }
    )
}
