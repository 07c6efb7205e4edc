/*
 * Callback that dispatches ContinueEvent, which starts the close-account submission.
 */
package com.bralatro.mobile.android.invest.presentation.features.closeaccount

internal class ContinueLambda(val viewModel: CloseAccountViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setEvent(CloseAccountEvent.ContinueEvent)
    }
}
