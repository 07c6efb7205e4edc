/*
 * Prepares the start of registration by marking the view as loading and fetching the system status
 * and registration URL in parallel. If the status call succeeds, it emits a navigation effect and
 * clears loading. If it fails, it sets the error state and emits no effect.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

import com.bralatro.mobile.android.invest.data.api.model.SystemStatusReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import registration.RegistrationViewState

internal suspend fun CoroutineScope.fetchSystemStatus(viewModel: RegistrationViewModel) {
    viewModel.setState {
        RegistrationViewState(
            isLoading = true,
            isError = false,
        )
    }

    // Both requests run concurrently; the registration URL is awaited even when the status request fails.
    val systemStatusRequest = async { viewModel.analyticsTracker.systemStatus() }
    val registrationUrlRequest = async { viewModel.resolveRegistrationUrl() }
    val result = systemStatusRequest.await()
    val registrationUrl = registrationUrlRequest.await()
    // A failed status call ends in the error state and discards the resolved URL.
    if (result.exceptionOrNull() == null) {
        val systemStatus = result.getOrThrow()
        viewModel.setEffect {
            when (systemStatus) {
                // Maintenance opens the maintenance route; any other status opens registration
                // with the resolved URL.
                SystemStatusReport.SystemStatus.MAINTENANCE -> RegistrationEvent2.OpenRegistrationMaintenance
                else -> RegistrationEvent2.OpenRegistration(registrationUrl = registrationUrl)
            }
        }
        viewModel.setState {
            RegistrationViewState(
                isLoading = false,
                isError = false,
            )
        }
    } else {
        viewModel.setState {
            RegistrationViewState(
                isLoading = false,
                isError = true,
            )
        }
    }
}
