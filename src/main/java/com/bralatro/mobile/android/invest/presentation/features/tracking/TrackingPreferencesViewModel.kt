package com.bralatro.mobile.android.invest.presentation.features.tracking

import androidx.lifecycle.viewModelScope
import app.config.ConfigurationRepository
import app.cookies.TrackingPreferencesRepository
import app.tracking.ConsentErrorState
import app.tracking.AcceptAllConsentAction
import app.tracking.ConsentResult
import app.tracking.ConsentExit
import app.tracking.FetchAppConfiguration
import app.tracking.RequestConsentViewState
import app.user.UserSessionChecker
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import kotlinx.coroutines.launch

class TrackingPreferencesViewModel(
    val configurationRepository: ConfigurationRepository,
    val otConsentPreferencesProvider: TrackingPreferencesRepository,
    val loginStatusProvider: UserSessionChecker
) : BaseViewModel<ConsentResult, RequestConsentViewState, ConsentExit>() {

    init {
        viewModelScope.launch {
            FetchAppConfiguration(this@TrackingPreferencesViewModel)()
        }
    }

    override fun createInitialState(): RequestConsentViewState = RequestConsentViewState.initial

    override fun onEvent(event: ConsentResult) {
        when (event) {
            is ConsentResult.Accepted -> {
                viewModelScope.launch {
                    AcceptAllConsentAction(this@TrackingPreferencesViewModel)()
                }
            }
            is ConsentResult.Rejected -> {
                // A dismissal retries according to the current error: unknown errors refetch
                // configuration, network errors resubmit acceptance, and no error does nothing.
                // The cast throws if the state is not a RequestConsentViewState.
                when ((uiState.value as RequestConsentViewState).errorState) {
                    is ConsentErrorState.UnknownError -> {
                        viewModelScope.launch {
                            FetchAppConfiguration(this@TrackingPreferencesViewModel)()
                        }
                    }
                    is ConsentErrorState.NetworkError -> {
                        viewModelScope.launch {
                            AcceptAllConsentAction(this@TrackingPreferencesViewModel)()
                        }
                    }
                    else -> { /* Do nothing */ }
                }
            }
            is ConsentResult.Dismissed -> {
                // Proceed picks the success or failure effect by whether a user session component
                // exists.
                if (loginStatusProvider.hasComponent()) {
                    setEffect { ConsentExit.Completed }
                } else {
                    setEffect { ConsentExit.Cancelled }
                }
            }
        }
    }
}
