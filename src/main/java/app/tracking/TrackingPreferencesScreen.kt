/*
 * Builds the tracking preferences screen from a Hilt-provided TrackingPreferencesViewModel. Its
 * state is collected with lifecycle awareness and selects a loading view, an error view or the
 * policy prompt. One-off effects from sharedEffect are routed by ConfigureSideEffect to the
 * accounts and registration callbacks. User choices on the error view go back to the ViewModel as
 * ConsentResult events through setEvent, while PolicyPrompt receives setEvent and
 * openChoosePreferences as its callbacks and wraps the consent dialog in AppTheme with darkTheme
 * set to false.
 */
package app.tracking

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.AppTheme
import app.ui.components.LoadingContent
import com.bralatro.mobile.android.invest.presentation.features.tracking.TrackingPreferencesViewModel

@Composable
fun TrackingPreferencesContent(
    openAccounts: () -> Unit,
    openRegistration: () -> Unit,
    openChoosePreferences: () -> Unit,
) {
    val viewModel: TrackingPreferencesViewModel = hiltViewModel()
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Back presses are intercepted and ignored on this screen.
    BackHandler {}

    ConfigureSideEffect(
        effectFlow = viewModel.sharedEffect,
        openAccounts = openAccounts,
        openRegistration = openRegistration,
    )

    Scaffold(modifier = Modifier.fillMaxSize()) { paddings ->
        when {
            uiState.isLoading -> LoadingContent()
            uiState.generalError != null -> ErrorContent(
                modifier = Modifier.padding(paddings),
                onButtonAction = { viewModel.setEvent(ConsentResult.Rejected) },
                onDismissRequest = { viewModel.setEvent(ConsentResult.Dismissed) },
            )

            else -> {
                // A missing policy, or one without a URL, is passed on as an empty string.
                val privacyPolicy = uiState.privacyPolicy?.url ?: ""
                val appTrackingPolicy = uiState.appTrackingPolicy?.url ?: ""

                PolicyPrompt(
                    policyTitle = privacyPolicy,
                    policyUrl = appTrackingPolicy,
                    onAction = openChoosePreferences,
                    onDismiss = viewModel::setEvent,
                )
            }
        }
    }
}

@Composable
fun PolicyPrompt(
    policyTitle: String,
    policyUrl: String,
    onAction: () -> Unit,
    onDismiss: (ConsentResult) -> Unit,
) {
    AppTheme(darkTheme = false) {
        ConsentDialogContent(
            policyTitle = policyTitle,
            policyUrl = policyUrl,
            onAction = onDismiss,
            onDismiss = onAction,
        )
    }
}
