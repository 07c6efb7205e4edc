/*
 * Turns registration UI events into login requests, one-shot UI effects or system status reloads.
 * Web-flow messages are mapped by type: auto-login and fast-track payloads become LoginAction
 * values emitted to the registration event sink in a viewModelScope coroutine, and the screen is
 * then dismissed. A close message only dismisses, and anything else is logged as an error with no
 * effect. Retry and dismiss both launch fetchSystemStatus on this model. The model also resolves
 * which registration URL to open from the app configuration.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.BuildConfig
import com.bralatro.mobile.android.invest.presentation.common.core.StateFirstViewModel as BaseViewModel
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage
import config.ConfigLoader
import app.config.ConfigurationRepository
import kotlinx.coroutines.launch
import registration.RegistrationEventSink
import registration.RegistrationViewState
import app.systemstatus.SystemStatusRepository

class RegistrationViewModel(
    val registrationEventsEmitter: RegistrationEventSink,
    val analyticsTracker: SystemStatusRepository,
    private val configurationRepository: ConfigurationRepository,
    private val firebaseCrashlytics: ConfigLoader,
) : BaseViewModel<RegistrationViewState, RegistrationEvent, RegistrationEvent2>() {
    /**
     * Falls back to DEFAULT_REGISTERED_URL when the configuration result is a failure or carries a
     * null URL; release builds return this value directly.
     */
    suspend fun resolveRegistrationUrl(): String {
        val registrationUrl =
            configurationRepository.appConfiguration().getOrNull()?.registrationUrl ?: DEFAULT_REGISTERED_URL
        if (BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)) {
            return registrationUrl
        }
        // No dynamic forms override is set, so the resolved URL is used
        val useWelnoNo: Boolean? = null
        return if (useWelnoNo ?: false) DYNAMIC_FORMS_REGISTRATION_URL else registrationUrl
    }

    override fun createInitialState(): RegistrationViewState = RegistrationViewState.Default

    override fun onEvent(event: RegistrationEvent) {
        when (event) {
            is RegistrationEvent.PWAEvent -> {
                // Holds an effect builder rather than an effect; null means no effect is set.
                val effect: (() -> RegistrationEvent2)? =
                    when (val pwaMessage = event.pwaMessage) {
                        is PWAMessage.AutoLogin ->
                            {
                                with(pwaMessage.payload) {
                                    // The password arrives Base64-encoded
                                    val action =
                                        LoginAction.AutoLogin(email, Base64.decode(password, Base64.NO_WRAP).toString(Charsets.UTF_8))
                                    // Emission runs in a coroutine, so the dismiss effect below is
                                    // returned without waiting for it.
                                    viewModelScope.launch {
                                        registrationEventsEmitter.emit(
                                            action,
                                        )
                                    }
                                }
                                DefaultEffectProvider
                            }

                        is PWAMessage.FastTrack ->
                            {
                                with(pwaMessage.payload) {
                                    val action = LoginAction.FastTrack(email)
                                    viewModelScope.launch {
                                        registrationEventsEmitter.emit(
                                            action,
                                        )
                                    }
                                }
                                DefaultEffectProvider
                            }

                        is PWAMessage.CloseScreen -> { { RegistrationEvent2.Dismiss } }
                        else -> {
                            firebaseCrashlytics.logError(
                                "Unexpected message received -> $pwaMessage",
                                IllegalStateException("Unexpected message received -> $pwaMessage"),
                            )
                            null
                        }
                    }
                effect?.let { setEffect(it) }
            }

            // Retry and dismiss take the same path, each launching fetchSystemStatus with this
            // model in viewModelScope.
            RegistrationEvent.RetryEvent ->
                viewModelScope.launch {
                    fetchSystemStatus(this@RegistrationViewModel)
                }

            RegistrationEvent.DismissEvent ->
                viewModelScope.launch {
                    fetchSystemStatus(this@RegistrationViewModel)
                }
        }
    }
}

/**
 * Used when the configuration has no registration URL.
 */
private const val DEFAULT_REGISTERED_URL: String = "https://invest.example/mfe/registration/1.1/register"

private const val DYNAMIC_FORMS_REGISTRATION_URL: String =
    "welnono://api.forms.example/dynamic-forms/public/accountInitialRegistration"
