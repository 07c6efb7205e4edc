package com.bralatro.mobile.android.invest.presentation.features.closeaccount

/**
 * First action of the error screen; it sends CloseDialogEvent.
 */
internal class ConfirmLambda(val viewModel: CloseAccountViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setEvent(CloseAccountEvent.CloseDialogEvent)
    }
}
