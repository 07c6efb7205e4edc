/*
 * Handles the registration email step. onContinueClicked wraps the email in a CheckCustomer event,
 * and onEvent launches handleEvents for it. handleEvents sets loading, asks CustomerCheckApi about
 * the email, emits a one-off effect chosen from the answer, and then clears loading. The screen
 * reads the next step from these effects, not from the state, which carries only the loading flag.
 */
package com.bralatro.mobile.android.invest.presentation.features.registration

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import app.core.runCatchingCancellable
import app.auth.CustomerCheckApi
import app.auth.checkCustomerCoroutine
import app.retry.NetworkErrorRetryStrategy
import registration.screens.CheckCustomer
import registration.screens.RegistrationEmailEvent
import registration.screens.RegistrationEmailViewState
import kotlinx.coroutines.launch

class RegistrationEmailViewModel(
    private val repository: CustomerCheckApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy
) : BaseViewModel() {

    override fun createInitialState(): ViewState =
        RegistrationEmailViewState(
            isLoading = false
        )

    /**
     * Failures come back as a failed Result rather than being thrown, so handleEvents can branch
     * with onSuccess and onFailure; handleEvents reads true as an existing customer.
     */
    suspend fun checkEmailAvailability(emailAddress: String): Result<Boolean> =
        runCatchingCancellable {
            repository.checkCustomerCoroutine(
                email = emailAddress
            )
        }

    /**
     * Any other ViewEvent type throws ClassCastException; each event gets its own coroutine, so
     * repeated clicks run separate checks.
     */
    override fun onEvent(event: ViewEvent) {
        (event as CheckCustomer)

        viewModelScope.launch {
            handleEvents(event)
        }
    }

    /** Checks the entered email; the screen shows loading until the answer is in. */
    fun onContinueClicked(email: String) = setEvent(CheckCustomer(email))

    /**
     * An existing customer goes on to fast track with the email, anyone else to choosing a
     * password; a failed check only reports the error.
     */
    private suspend fun handleEvents(event: CheckCustomer) {
        // A fresh state is built rather than copied, so any other field takes its constructor
        // default.
        setState { RegistrationEmailViewState(isLoading = true) }
        checkEmailAvailability(event.email)
            .onSuccess { isCustomer ->
                setEffect {
                    if (isCustomer) RegistrationEmailEvent.OpenFastTrackEvent(event.email)
                    else RegistrationEmailEvent.RequestNewAccountPasswordEvent
                }
            }
            .onFailure { setEffect { RegistrationEmailEvent.ErrorCheckingEvent } }
        // Runs after either branch, so loading is cleared whether the check succeeded or failed.
        setState { RegistrationEmailViewState(isLoading = false) }
    }
}
