/*
 * Zero-argument callback holding a CloseAccountViewModel; each call forwards exactly one event
 * through setEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.closeaccount

/**
 * Sends OpenReasonSelectionEvent, which leads to ReasonSelectedState.
 */
internal class DismissTapLambda(val viewModel: CloseAccountViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.setEvent(CloseAccountEvent.OpenReasonSelectionEvent)
    }
}
