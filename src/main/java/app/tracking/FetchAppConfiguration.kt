/*
 * Loads the app configuration into consent state. It sets loading, clears any error, waits for the
 * repository and then clears loading whatever the result. A failure records UnknownError and
 * leaves the earlier policies as they were. A success copies both policies into state, and
 * acceptAll later reads their versions from there.
 */
package app.tracking

import com.bralatro.mobile.android.invest.presentation.features.tracking.TrackingPreferencesViewModel

class FetchAppConfiguration(
    private val viewModel: TrackingPreferencesViewModel
) {
    suspend operator fun invoke() {
        viewModel.setState {
            copy(
                isLoading = true,
                errorState = null
            )
        }

        val result = viewModel.configurationRepository.appConfiguration()

        viewModel.setState {
            copy(isLoading = false)
        }

        if (result.isFailure) {
            viewModel.setState {
                copy(errorState = ConsentErrorState.UnknownError)
            }
        } else {
            // Update state with loaded policies data
            val response = result.getOrThrow()
            viewModel.setState {
                copy(
                    privacyPolicy = response.privacyPolicy,
                    appTrackingPolicy = response.appTrackingPolicy
                )
            }
        }
    }
}
