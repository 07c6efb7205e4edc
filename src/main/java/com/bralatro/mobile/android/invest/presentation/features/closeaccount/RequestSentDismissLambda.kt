package com.bralatro.mobile.android.invest.presentation.features.closeaccount

/**
 * Closing the request-sent dialog sends CloseDialogEvent, which leads to ReasonClearedState.
 */
internal class RequestSentDismissLambda(val viewModel: CloseAccountViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setEvent(CloseAccountEvent.CloseDialogEvent)
    }
}
