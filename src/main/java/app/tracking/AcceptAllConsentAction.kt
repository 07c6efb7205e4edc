/*
 * Accepts all tracking consent through the view model's consent provider and turns the outcome
 * into state or a one-shot exit effect. It sets loading, clears any error, reads both policy
 * versions from the current state and passes them to acceptAll. A failure stops loading with
 * NetworkError. A success emits Completed or Cancelled, depending on hasComponent.
 */
package app.tracking

import com.bralatro.mobile.android.invest.presentation.features.tracking.TrackingPreferencesViewModel

class AcceptAllConsentAction(
    private val viewModel: TrackingPreferencesViewModel
) {
    suspend operator fun invoke() {
        viewModel.setState {
            copy(isLoading = true, errorState = null)
        }

        val currentState = viewModel.uiState.value
        // A policy that has not loaded yet gives an empty version string, and acceptAll is still
        // called.
        val cmsPolicyVersion = currentState.privacyPolicy?.version ?: ""
        val applicationPolicyVersion = currentState.appTrackingPolicy?.version ?: ""

        viewModel.otConsentPreferencesProvider
            .acceptAll(cmsPolicyVersion, applicationPolicyVersion)
            .onFailure {
                viewModel.setState {
                    copy(
                        isLoading = false,
                        errorState = ConsentErrorState.NetworkError
                    )
                }
            }
            .onSuccess {
                if (viewModel.loginStatusProvider.hasComponent()) {
                    viewModel.setEffect { ConsentExit.Completed }
                } else {
                    viewModel.setEffect { ConsentExit.Cancelled }
                }
            }
    }
}
