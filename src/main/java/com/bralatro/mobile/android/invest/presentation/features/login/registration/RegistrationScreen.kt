/*
 * Renders the registration flow from the view model's state and sends user actions and web results
 * back to it as events. State is collected with the lifecycle and reduced to a loading/error pair
 * that picks one of three screens. Effects from the model dismiss the screen, open maintenance, or
 * launch the registration web flow through an activity-result launcher whose result returns as a
 * PWAEvent. The error screen's retry button sends RetryEvent through the model's setEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.animation.FadingAnimatedContent as FadingAnimatedContentState
import com.bralatro.mobile.android.invest.R
import app.login.observers.PwaMessageResultContract as RegistrationWebContract
import registration.WhatYouWillNeedScreen
import app.ui.components.LoadingContent as GenericScreen
import app.ui.components.GenericScreenWithButton
import app.presentation.core.ConfigureSideEffects

@Composable
internal fun RegistrationContent(
    model: RegistrationViewModel = hiltViewModel(),
    openMaintenance: () -> Unit,
    dismiss: () -> Unit,
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Only this pair drives the animated switch, so other state changes do not restart the
    // transition.
    val screenState by remember { derivedStateOf { uiState.isLoading to uiState.isError } }
    // A null result message still becomes a PWAEvent; the model logs it and sets no effect.
    val launcher =
        rememberLauncherForActivityResult(RegistrationWebContract()) { message ->
            model.setEvent(RegistrationEvent.PWAEvent(message))
        }
    ConfigureSideEffects(effectFlow = model.effects) { effect ->
        when (effect) {
            is RegistrationEvent2.Dismiss -> dismiss()
            is RegistrationEvent2.OpenRegistration -> launcher.launch(effect.registrationUrl)
            is RegistrationEvent2.OpenRegistrationMaintenance -> openMaintenance()
        }
    }
    FadingAnimatedContentState(screenState, Modifier.fillMaxSize()) { (isLoading, isError) ->
        when {
            isLoading -> GenericScreen()
            isError ->
                ErrorContent(onEvent = SetEventReference(model))

            else ->
                WhatYouWillNeedScreen(openRegistration = DismissHandler(model), dismiss = dismiss)
        }
    }
}

@Composable
private fun ErrorContent(
    onEvent: (RegistrationEvent) -> Unit,
) {
    // Keyed on onEvent so the retry callback is rebuilt only when the event sink changes.
    val onRetry = remember(onEvent) { RetryHandler(onEvent) }
    GenericScreenWithButton(
        SolidColor(MaterialTheme.colorScheme.background),
        PaddingValues(top = 8.dp),
        R.drawable.ic_error_ice_cream,
        R.string.error_generic_title,
        {},
        R.string.try_again,
        onRetry,
    )
}
