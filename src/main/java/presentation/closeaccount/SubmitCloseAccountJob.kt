/*
 * Submits the selected close reason through the view model's repository and turns the outcome into
 * state via ErrorReducer or RequestSentReducer.
 */
package presentation.closeaccount

import com.bralatro.mobile.android.invest.presentation.features.closeaccount.CloseAccountViewModel

class SubmitCloseAccountJob(private val model: CloseAccountViewModel) {
    suspend fun run() {
        // Without a chosen reason nothing is sent and the state stays unchanged.
        val selectedReason = model.uiState.value.selectedReason ?: return

        model.accountsRepository.submitCloseAccountRequest(selectedReason)
            .onFailure { model.setState(ErrorReducer) }
            .onSuccess {
                model.accountCloseRepository.refresh()
                model.setState(RequestSentReducer)
            }
    }
}
