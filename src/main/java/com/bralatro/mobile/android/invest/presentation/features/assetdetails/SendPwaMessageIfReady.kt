package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.assetdetails.AssetDetailsViewState
import c.j_2
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage
import r0.x3_2

class SendPwaMessageIfReady(
    val state: x3_2<AssetDetailsViewState>,
    val sender: j_2<String, PWAMessage>
) : Function0<Unit> {
    override fun invoke() {
        val anyActiveAccountId = state.value.anyActiveAccountId
        // Without an active account id nothing is sent, and the message is dropped rather than
        // queued.
        if (anyActiveAccountId != null) {
            sender.a(anyActiveAccountId)
        }
    }
}
