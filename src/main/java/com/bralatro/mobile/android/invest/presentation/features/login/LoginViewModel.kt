/*
 * Drives the login form: LoginEvent inputs update LoginState, and a submit runs LoginUseCase in
 * viewModelScope and turns the result into state changes or LoginEvent2 effects. On success, if a
 * different user signs in, it clears biometrics and runs the cache-clear action, then saves the
 * username to encrypted preferences. On failure it calls tearDown on the UserComponentManager and
 * maps each known exception to an inline error or an effect. The saved username also seeds the
 * initial state, and a RegistrationEventsObserver starts in viewModelScope when the model is
 * created.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import auth.LoginUseCase
import biometric.BiometricsPreferenceRepository
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import com.bralatro.mobile.android.invest.domain.exceptions.DuplicatedUserApplicationException
import com.bralatro.mobile.android.invest.domain.exceptions.InvalidCredentialsException
import com.bralatro.mobile.android.invest.domain.exceptions.ServiceOnMaintenanceException
import com.bralatro.mobile.android.invest.domain.exceptions.ServiceTemporaryUnavailableException
import com.bralatro.mobile.android.invest.domain.exceptions.UpgradeRequiredException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.Action
import network.CacheClearTask
import app.di.UsernameStorage
import registration.EventFlowProvider
import strings.StringProvider
import app.user.UserComponentManager
import app.login.observers.RegistrationEventsObserver

@HiltViewModel
internal class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val userPreferencesRepository: UsernameStorage,
    private val userComponentProvider: UserComponentManager,
    private val biometricsPreferenceRepository: BiometricsPreferenceRepository,
    val registrationEventObserver: EventFlowProvider,
    private val stringProvider: StringProvider,
    onSuccessTask: CacheClearTask
) : BaseViewModel<LoginEvent, LoginState, LoginEvent2>() {

    /**
     * Called as a plain function from resetBiometricsIfUserChanged after biometrics are
     * unregistered.
     */
    private val onSuccess: Action = onSuccessTask

    init {
        viewModelScope.launch { RegistrationEventsObserver(this@LoginViewModel).observe() }
    }

    // A different user signing in invalidates the biometrics registered for the previous one
    private suspend fun resetBiometricsIfUserChanged(username: String) {
        // Must be read before signIn stores the new name, or the two would always match. Example:
        // with "a" stored, signing in as "b" unregisters biometrics and runs onSuccess; with
        // nothing stored, nothing is reset.
        val currentUser = userPreferencesRepository.username
        if (currentUser != null && currentUser != username) {
            biometricsPreferenceRepository.unregisterBiometrics()
            onSuccess()
        }
    }

    override fun onEvent(event: LoginEvent) {
        when (event) {
            LoginEvent.SubmitClicked -> {
                // Submits whatever username and password the state holds at this moment.
                signIn(uiState.value.username, uiState.value.password)
            }
            is LoginEvent.EmailInputChanged -> {
                // Editing either field clears the error flag first, so a shown error goes away as
                // soon as the user types.
                setState { copy(hasError = false) }
                setState { copy(username = event.input) }
            }
            is LoginEvent.PasswordInputChanged -> {
                setState { copy(hasError = false) }
                setState { copy(password = event.input) }
            }
            is LoginEvent.PasswordVisibilityChanged -> {
                setState { copy(showPassword = event.showPassword) }
            }
            LoginEvent.NavigationRequested -> {
                setEffect(DefaultEventProviderAlt)
            }
        }
    }

    override fun createInitialState(): LoginState {
        // Prefills the username from storage, or uses an empty string when none is stored.
        return LoginState.Initial.copy(username = userPreferencesRepository.username ?: "")
    }

    fun signIn(name: String, password: String) {
        viewModelScope.launch {
            setState { copy(isLoading = true) }

            val loginResult = loginUseCase.login(name, password)
            loginResult.onSuccess { userInfo ->
                resetBiometricsIfUserChanged(name)

                userPreferencesRepository.storage.encryptedPrefs.edit {
                    putString("username", name)
                }

                // Credentials are cleared from state once the login succeeds.
                setState { copy(username = "", password = "") }
                // A user without privacy preferences set gets RetryEvent; otherwise ResetEvent.
                if (!userInfo.hasUserSetPrivacyPreferences) {
                    setEffect { LoginEvent2.RetryEvent }
                } else {
                    setEffect { LoginEvent2.ResetEvent }
                }
            }.onFailure { throwable ->
                userComponentProvider.tearDown()
                // Only invalid credentials and unrecognised errors show an inline message; the
                // other known exceptions become one-off effects.
                if (throwable is InvalidCredentialsException) {
                    setState {
                        copy(
                            errorMessage = stringProvider.getString(R.string.login_invalid_credentials),
                            hasError = true
                        )
                    }
                } else if (throwable is UpgradeRequiredException) {
                    setEffect { LoginEvent2.DismissEvent }
                } else if (throwable is DuplicatedUserApplicationException) {
                    setEffect { LoginEvent2.CancelEvent }
                    // Suspends for 500 ms after the effect, before the loading flag is cleared.
                    delay(500L)
                } else if (throwable is ServiceOnMaintenanceException) {
                    setEffect { LoginEvent2.ConfirmEvent }
                } else if (throwable is ServiceTemporaryUnavailableException) {
                    setEffect { LoginEvent2.SubmitEvent }
                } else {
                    setState {
                        copy(
                            hasError = true,
                            errorMessage = stringProvider.getString(R.string.error_login)
                        )
                    }
                }

                // Reached after every failure branch, so loading always ends on failure.
                setState { copy(isLoading = false) }
            }
        }
    }
}
