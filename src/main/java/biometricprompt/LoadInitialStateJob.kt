package biometricprompt

import com.bralatro.mobile.android.invest.presentation.features.biometricprompt.AskToUseBiometricsViewModel

/**
 * Decides from availability and the stored preference whether the prompt shows.
 */
internal class LoadInitialStateJob(private val viewModel: AskToUseBiometricsViewModel) {
    suspend operator fun invoke() = viewModel.observeBiometricPromptState()
}
