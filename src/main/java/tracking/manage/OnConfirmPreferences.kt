/*
 * Saves the current choices along with both policy versions and records failure in state. On
 * success it shows the confirmation for two seconds, then emits a consent-exit effect.
 */
package tracking.manage

import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import app.tracking.ConsentExit

internal suspend fun ManageTrackingPreferencesViewModel.onConfirmPreferences() {
    setState { copy(isLoading = true, errorState = null) }

    // A missing policy sends an empty version string instead of stopping.
    val privacy = uiState.value.privacyPolicy?.version ?: ""
    val appTracking = uiState.value.appTrackingPolicy?.version ?: ""

    val resultOrError = trackingPreferencesRepository.submitPreferences(
        appTracking,
        privacy,
        uiState.value.trackingPreferences
    )

    // Loading is cleared before the result is checked, so both outcomes end it.
    setState { copy(isLoading = false) }

    resultOrError.onFailure {
        setState { copy(errorState = ErrorState.SaveFailedState) }
        return
    }

    setState { copy(showConfirmation = true) }
    delay(TimeUnit.SECONDS.toMillis(2))

    if (userComponentProvider.component != null) {
        setEffect { ConsentExit.Completed }
    } else {
        setEffect { ConsentExit.Cancelled }
    }
}
