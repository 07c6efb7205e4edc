package com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage

import com.google.accompanist.permissions.e_2

/**
 * Exposes permissionState.a() as a no-argument callback.
 */
internal class RequestPermissionAction(private val permissionState: e_2) : () -> Unit {
    override fun invoke() {
        permissionState.a()
    }
}
