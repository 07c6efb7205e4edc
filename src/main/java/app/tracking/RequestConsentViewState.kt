/*
 * Immutable consent-screen state that the accept and fetch actions replace through copy. Both
 * policies stay null until the configuration loads.
 */
package app.tracking

import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.data.api.model.Policy

data class RequestConsentViewState(
    val isLoading: Boolean,
    val errorState: ConsentErrorState?,
    val privacyPolicy: Policy?,
    val appTrackingPolicy: Policy?
) : ViewState {
    companion object {
        /**
         * Begins in loading before any fetch has run. FetchAppConfiguration clears the flag when
         * the fetch finishes.
         */
        val initial = RequestConsentViewState(
            isLoading = true,
            errorState = null,
            privacyPolicy = null,
            appTrackingPolicy = null
        )
    }
}
