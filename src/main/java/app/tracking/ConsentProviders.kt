package app.tracking

import com.bralatro.mobile.android.invest.presentation.features.tracking.TrackingPreferencesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Leaving the consent prompt with a signed-in user: on to the accounts. */
object ConsentSuccessProvider : () -> ConsentExit {
    override fun invoke(): ConsentExit = ConsentExit.Completed
}

/** Leaving the consent prompt without a user: on to registration. */
object ConsentFailureProvider : () -> ConsentExit {
    override fun invoke(): ConsentExit = ConsentExit.Cancelled
}

val TrackingPreferencesViewModel.state: StateFlow<RequestConsentViewState> get() = uiState

val TrackingPreferencesViewModel.sharedEffect: Flow<ConsentExit> get() = effects

val RequestConsentViewState.generalError: ConsentErrorState? get() = errorState
