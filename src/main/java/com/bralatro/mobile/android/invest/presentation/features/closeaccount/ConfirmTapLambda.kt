package com.bralatro.mobile.android.invest.presentation.features.closeaccount

/**
 * Sends CloseDialogEvent, the same event that NoReasonLambda, RequestSentDismissLambda and
 * ConfirmLambda send.
 */
internal class ConfirmTapLambda(val viewModel: CloseAccountViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setEvent(CloseAccountEvent.CloseDialogEvent)
    }
}
