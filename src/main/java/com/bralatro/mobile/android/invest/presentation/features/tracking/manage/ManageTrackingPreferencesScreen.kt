/*
 * Renders the manage tracking preferences screen from the state of the Hilt-provided view model,
 * choosing among loading, error, confirmation and the preference list. The state is collected with
 * lifecycle awareness and reduced through derivedStateOf to a triple of flags. Because of this,
 * Crossfade animates only when one of those flags changes, not on every state update. Effects of
 * type ConsentExit go to ConfigureSideEffect together with the accounts and registration
 * navigation callbacks. User actions go back to the view model through setEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.tracking.manage

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.animation.Crossfade
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.presentation.core.ViewState
import app.tracking.ConfigureSideEffect
import app.tracking.ConsentExit
import kotlinx.coroutines.flow.filterIsInstance
import app.tracking.ErrorContent
import app.tracking2.TrackingPreferences
import app.ui.components.LoadingContent
import theme.PreviewTheme
import tracking.manage.ManageTrackingPreferencesViewState
import tracking.manage.filterDisabled
import tracking.manage.filterEnabled
import tracking.manage.TrackingPreferencesComposables
import tracking.manage.ChoosePreferencesScreen

@Composable
internal fun ManageTrackingPreferencesScreen(
    navigateUp: () -> Unit,
    openAccounts: () -> Unit,
    openRegistration: () -> Unit
) {
    val viewModel: ManageTrackingPreferencesViewModel = hiltViewModel()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // remember keeps the derived state across recompositions. derivedStateOf recomputes whenever
    // the collected state changes, but it reports a new value only when the Triple differs by
    // equality.
    val screenState by remember {
        derivedStateOf {
            val hasError = uiState.getState().errorState != null
            val isLoading = uiState.getState().isLoading
            val showConfirmation = uiState.getState().showConfirmation

            Triple(hasError, isLoading, showConfirmation)
        }
    }
    BackHandler {
        // Back presses are ignored while loading
        if (!uiState.getState().isLoading) {
            navigateUp()
        }
    }

    ConfigureSideEffect(
        effectFlow = viewModel.effects.filterIsInstance<ConsentExit>(),
        openAccounts = openAccounts,
        openRegistration = openRegistration,
    )

    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        // The triple is destructured here. When several flags are true, the order of the when
        // decides: loading wins, then error, then confirmation. For example, a state that is
        // loading and also has an error still shows LoadingContent.
        Crossfade(targetState = screenState, modifier = Modifier.fillMaxSize()) { (hasError, isLoading, showConfirmation) ->

            when {
                isLoading == true -> LoadingContent()
                // The primary button sends RetryEvent, which the view model routes by error type.
                // Dismissing sends ReloadEvent, which emits a Completed or Cancelled exit effect.
                hasError == true -> ErrorContent(
                    onButtonAction = {
                        viewModel.setEvent(ManageTrackingPreferencesEvent.RetryEvent)
                    },
                    onDismissRequest = {
                        viewModel.setEvent(ManageTrackingPreferencesEvent.ReloadEvent)
                    }
                )
                showConfirmation == true -> ManageTrackingPreferencesPreview()
                else -> {
                    // The list content reads the latest state directly rather than the triple. A
                    // missing policy becomes an empty URL, and filterDisabled and filterEnabled
                    // split the preferences into the two lists.
                    uiState.getState().apply {
                        ManageTrackingPreferencesContent(
                            privacyPolicyUrl = privacyPolicy?.url ?: "",
                            appTrackingPolicyUrl = appTrackingPolicy?.url ?: "",
                            disabledItems = filterDisabled(),
                            enabledItems = filterEnabled(),
                            onEvent = viewModel::setEvent
                        )
                    }
                }
            }
        }
    }
}

/**
 * The cast throws ClassCastException if the collected value is ever not a
 * ManageTrackingPreferencesViewState.
 */
private fun State<ViewState>.getState() = value as ManageTrackingPreferencesViewState

@Composable
private fun ManageTrackingPreferencesPreview() {
    PreviewTheme(false) {
        TrackingPreferencesComposables.confirmationContent()
    }
}

@Composable
private fun ManageTrackingPreferencesContent(
    privacyPolicyUrl: String,
    appTrackingPolicyUrl: String,
    disabledItems: List<TrackingPreferences>,
    enabledItems: List<TrackingPreferences>,
    onEvent: (ManageTrackingPreferencesEvent) -> Unit
) {
    PreviewTheme(false) {
        // The privacy policy URL is passed as the title and the app tracking policy URL as the
        // subtitle. Toggle events go straight to onEvent.
        ChoosePreferencesScreen(
            title = privacyPolicyUrl,
            subtitle = appTrackingPolicyUrl,
            unselectedPreferences = disabledItems,
            selectedPreferences = enabledItems,
            onPreferenceToggled = onEvent
        )
    }
}
