/*
 * Starts the activity behind the result launcher, using any active account id as its input. The id
 * is read from the state at call time, and when it is null nothing is launched.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import app.assetdetails.AssetDetailsViewState
import androidx.activity.compose.ManagedActivityResultLauncher
import com.bralatro.mobile.android.invest.presentation.web.PWAMessage
import androidx.compose.runtime.State

class SendPwaMessageIfReady(
    val state: State<AssetDetailsViewState>,
    val sender: ManagedActivityResultLauncher<String, PWAMessage>
) : Function0<Unit> {
    override fun invoke() {
        val anyActiveAccountId = state.value.anyActiveAccountId
        if (anyActiveAccountId != null) {
            sender.launch(anyActiveAccountId)
        }
    }
}
