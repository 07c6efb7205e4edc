package biometricprompt

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.Button
import app.ui.components.GenericScreen
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.biometricprompt.AskToUseBiometricsViewModel

/**
 * Offers to log in with biometrics. Setting them up confirms; "no thanks" is remembered, so the
 * prompt is not shown again. Either way, and when the prompt is not to be shown, onDone follows.
 */
@Composable
fun AskToUseBiometricsPrompt(onDone: () -> Unit) {
    val viewModel: AskToUseBiometricsViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // A setup that was left unfinished keeps the prompt on screen.
    val setUpBiometrics = rememberLauncherForActivityResult(BiometricSetupResultContract()) { enabled ->
        if (enabled) viewModel.setEvent(BiometricsPromptEvent.ConfirmEvent)
    }
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { onDone() }
    }
    if (state.showBiometricPrompt) {
        GenericScreen(
            titleRes = R.string.biometrics_alert_title,
            description = BiometricPromptComposables.descriptionLambda,
            primaryAction = {
                Button(onClick = { setUpBiometrics.launch(Unit) }) {
                    Text(text = stringResource(R.string.biometrics_alert_enable))
                }
            },
            secondaryAction = {
                TextButton(
                    onClick = { viewModel.setEvent(BiometricsPromptEvent.DismissEvent) },
                    content = BiometricPromptComposables.noThanksLambda,
                )
            },
            screenIcon = BiometricPromptComposables.genericScreenLambda,
        )
    }
}
