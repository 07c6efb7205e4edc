/*
 * Drives the tracking consent prompt by starting fetchAppConfiguration when the view model is
 * created. Each consent result then becomes either a coroutine launched in viewModelScope or a
 * one-off effect. A Dismissed result is routed by the current state's errorState, so the state
 * must be a RequestConsentViewState at that moment or the cast throws. A Rejected result picks its
 * exit effect from whether the session checker reports a component.
 */
package com.bralatro.mobile.android.invest.presentation.features.tracking

import androidx.lifecycle.viewModelScope
import app.config.ConfigurationRepository
import app.cookies.TrackingPreferencesRepository
import app.tracking.ConsentErrorState
import app.tracking.ConsentFailureProvider
import app.tracking.ConsentResult
import app.tracking.ConsentSuccessProvider
import app.tracking.RequestConsentViewState
import app.user.UserSessionChecker
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.tracking.ConsentExit
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import kotlinx.coroutines.launch

class TrackingPreferencesViewModel(
    val configurationRepository: ConfigurationRepository,
    val otConsentPreferencesProvider: TrackingPreferencesRepository,
    val loginStatusProvider: UserSessionChecker
) : BaseViewModel<ViewEvent, RequestConsentViewState, ConsentExit>() {

    init {
        // Launching from init starts the configuration fetch as soon as the view model exists, and
        // viewModelScope cancels it when the view model is cleared.
        viewModelScope.launch {
            fetchAppConfiguration()
        }
    }

    override fun createInitialState(): RequestConsentViewState = RequestConsentViewState.initial

    override fun onEvent(event: ViewEvent) {
        // The when is a statement, so any event other than these three consent results passes
        // through without effect.
        when (event) {
            is ConsentResult.Accepted -> {
                viewModelScope.launch {
                    acceptAllConsentAction()
                }
            }
            is ConsentResult.Dismissed -> {
                // An UnknownError makes a dismissal repeat the configuration fetch, and a
                // NetworkError makes it repeat acceptAllConsentAction; with no error or any other
                // error the dismissal changes nothing.
                when ((uiState.value as RequestConsentViewState).errorState) {
                    is ConsentErrorState.UnknownError -> {
                        viewModelScope.launch {
                            fetchAppConfiguration()
                        }
                    }
                    is ConsentErrorState.NetworkError -> {
                        viewModelScope.launch {
                            acceptAllConsentAction()
                        }
                    }
                    else -> { /* Do nothing */ }
                }
            }
            is ConsentResult.Rejected -> {
                // If hasComponent() returns true the effect is ConsentSuccessProvider, and if it
                // returns false it is ConsentFailureProvider.
                if (loginStatusProvider.hasComponent()) {
                    setEffect(ConsentSuccessProvider)
                } else {
                    setEffect(ConsentFailureProvider)
                }
            }
        }
    }
}
