/*
 * Final stage of the prompt pipeline. It turns each should-ask value into a view-model update: a
 * state change when true and a Dismiss effect when false.
 */
package biometricprompt

import com.bralatro.mobile.android.invest.presentation.features.biometricprompt.AskToUseBiometricsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PromptStateHandler(
    private val viewModel: AskToUseBiometricsViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        when (value) {
            // The reducer sets the flag; state is updated only on this branch.
            true -> viewModel.setState(ShowPromptStateReducer)
            false -> viewModel.setEffect(HidePromptStateReducer)
        }
    }

    private object ShowPromptStateReducer : Function1<AskToUseBiometricsViewState, AskToUseBiometricsViewState> {
        /**
         * Ignores the old state; because the state has a single field, nothing else is lost.
         */
        override fun invoke(old: AskToUseBiometricsViewState) = AskToUseBiometricsViewState(
            showBiometricPrompt = true,
        )
    }

    private object HidePromptStateReducer : () -> BiometricPromptAction {
        override fun invoke() = BiometricPromptAction.Dismiss
    }
}
