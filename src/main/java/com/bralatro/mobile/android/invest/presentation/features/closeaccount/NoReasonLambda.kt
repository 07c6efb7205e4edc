package com.bralatro.mobile.android.invest.presentation.features.closeaccount

/**
 * Despite its name, sends CloseDialogEvent, which moves the state to ReasonClearedState.
 */
internal class NoReasonLambda(val viewModel: CloseAccountViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setEvent(CloseAccountEvent.CloseDialogEvent)
    }
}
