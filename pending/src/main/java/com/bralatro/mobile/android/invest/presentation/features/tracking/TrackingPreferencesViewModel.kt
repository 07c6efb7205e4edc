package com.bralatro.mobile.android.invest.presentation.features.tracking

import androidx.lifecycle.viewModelScope
import app.config.ConfigurationRepository
import app.cookies.TrackingPreferencesRepository
import app.tracking.AcceptAllConsentAction
import app.tracking.ConsentExit
import app.tracking.ConsentResult
import app.tracking.FetchAppConfiguration
import app.tracking.RequestConsentViewState
import app.user.UserSessionChecker
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The tracking-consent prompt: loads the policies, accepts all categories, or leaves the prompt.
 */
@HiltViewModel
class TrackingPreferencesViewModel @Inject constructor(
    val configurationRepository: ConfigurationRepository,
    val otConsentPreferencesProvider: TrackingPreferencesRepository,
    val loginStatusProvider: UserSessionChecker
) : BaseViewModel<ConsentResult, RequestConsentViewState, ConsentExit>() {

    init {
        viewModelScope.launch { FetchAppConfiguration(this@TrackingPreferencesViewModel)() }
    }

    override fun createInitialState(): RequestConsentViewState = RequestConsentViewState.initial

    override fun onEvent(event: ConsentResult) {
        super.onEvent(event)
        when (event) {
            ConsentResult.Accepted -> viewModelScope.launch { AcceptAllConsentAction(this@TrackingPreferencesViewModel)() }
            // Rejected is the error screen's retry.
            ConsentResult.Rejected -> viewModelScope.launch { FetchAppConfiguration(this@TrackingPreferencesViewModel)() }
            ConsentResult.Dismissed -> setEffect {
                if (loginStatusProvider.hasComponent()) ConsentExit.Completed else ConsentExit.Cancelled
            }
        }
    }
}
