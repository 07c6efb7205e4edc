/*
 * Callback sending CancelEvent, which the view model treats exactly like ContinueEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.closeaccount

internal class DismissLambda(val viewModel: CloseAccountViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setEvent(CloseAccountEvent.CancelEvent)
    }
}
