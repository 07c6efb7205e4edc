/*
 * Sits between the availability flow and a downstream Boolean collector. It turns each
 * biometrics-availability value into a should-ask decision before forwarding it, so the prompt
 * needs both available biometrics and the stored preference.
 */
package biometricprompt

import com.bralatro.mobile.android.invest.presentation.features.biometricprompt.AskToUseBiometricsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class BiometricPromptFlowCollector(
    private val upstream: FlowCollector<Boolean>,
    private val viewModel: AskToUseBiometricsViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) =
        upstream.emit(shouldAskToUseBiometrics(value))

    // The preference is only consulted when biometrics are available.
    private suspend fun shouldAskToUseBiometrics(isBiometricsAvailable: Boolean): Boolean {
        // Short-circuits: a false input forwards false without calling the repository.
        return isBiometricsAvailable && viewModel.biometricsPreferenceRepository.shouldAskToUseBiometrics()
    }
}
